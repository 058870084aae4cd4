/*
 * Looks up the edit screen's views in the given root view, stores them in the target activity's
 * fields, and routes clicks on the two store items, the date item and the add-device button to the
 * target's single onViewClicked, which must tell them apart by view id. The constructor must run
 * before the target reads those fields. unbind reverses the work: it clears the target's fields,
 * then detaches and forgets each click listener, so this object stops holding the views and the
 * activity.
 */
package com.torrilin.torrilin.ui.transfer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class TransferEditActivity_ViewBinding<T extends TransferEditActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listener; the other three clickable views have
   * matching fields for the same reason.
   */
  private View layoutStoreOutView;

  private View layoutStoreInView;

  private View layoutTransferDateView;

  private View btnAddDeviceView;

  @UiThread
  public TransferEditActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so dropping this id from the layout breaks the screen at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.layout_store_out, "field 'layoutStoreOut' and method 'onViewClicked'");
    target.layoutStoreOut = Utils.castView(view, R.id.layout_store_out, "field 'layoutStoreOut'", ItemLayout.class);
    layoutStoreOutView = view;
    // The debouncing listener ignores a click that comes right after one it has just handled, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_store_in, "field 'layoutStoreIn' and method 'onViewClicked'");
    target.layoutStoreIn = Utils.castView(view, R.id.layout_store_in, "field 'layoutStoreIn'", ItemLayout.class);
    layoutStoreInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_transfer_date, "field 'layoutTransferDate' and method 'onViewClicked'");
    target.layoutTransferDate = Utils.castView(view, R.id.layout_transfer_date, "field 'layoutTransferDate'", ItemLayout.class);
    layoutTransferDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views get no listener, so a typed lookup is enough and no view is kept for
    // unbind.
    target.layoutTransferReason = Utils.findRequiredViewAsType(source, R.id.layout_transfer_reason, "field 'layoutTransferReason'", ItemLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.layoutDevicesContainer = Utils.findRequiredViewAsType(source, R.id.layout_devices_container, "field 'layoutDevicesContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_device, "field 'btnAddDevice' and method 'onViewClicked'");
    target.btnAddDevice = Utils.castView(view, R.id.btn_add_device, "field 'btnAddDevice'", TextView.class);
    btnAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind, so clearing the fields below does not depend on what
    // the base unbind does with this.target.
    T target = this.target;
    super.unbind();
    target.layoutStoreOut = null;
    target.layoutStoreIn = null;
    target.layoutTransferDate = null;
    target.layoutTransferReason = null;
    target.etRemark = null;
    target.layoutDevicesContainer = null;
    target.btnAddDevice = null;
    target.layoutMain = null;

    // unbind must run at most once, because a second call would reach these fields after they were
    // set to null and throw a NullPointerException.
    layoutStoreOutView.setOnClickListener(null);
    layoutStoreOutView = null;
    layoutStoreInView.setOnClickListener(null);
    layoutStoreInView = null;
    layoutTransferDateView.setOnClickListener(null);
    layoutTransferDateView = null;
    btnAddDeviceView.setOnClickListener(null);
    btnAddDeviceView = null;
  }
}
