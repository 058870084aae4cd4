/*
 * Connects the stop-report screen's layout to the view fields of a SALEBTActivity, sends clicks
 * from five views to its viewClick method, and undoes both in unbind. The constructor finds each
 * view in source by id, casts it to the field's type and stores it on the target. Views that also
 * take clicks are kept in the private fields here, so that unbind can detach their listeners after
 * it has cleared the target's fields.
 */
package com.torrilin.torrilin.ui.salebt;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class SALEBTActivity_ViewBinding<T extends SALEBTActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These five fields each hold a view that gets a click listener below. They exist so unbind can
   * set that listener back to null, because unbind sets the target's own field for the view to
   * null first.
   */
  private View itemOrderNoView;

  private View itemBtTimeView;

  private View itemBtStopTimeView;

  private View buttonAddDeviceView;

  private View buttonSubmitView;

  @UiThread
  public SALEBTActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.itemBtCode = Utils.findRequiredViewAsType(source, R.id.item_bt_code, "field 'itemBtCode'", ItemLayout.class);
    // For clickable views, lookup and cast are separate steps because the raw view is needed for
    // both the field and the listener. The description names both the field and viewClick, so a
    // missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.item_order_no, "field 'itemOrderNo' and method 'viewClick'");
    target.itemOrderNo = Utils.castView(view, R.id.item_order_no, "field 'itemOrderNo'", ItemLayout.class);
    itemOrderNoView = view;
    // All five listeners call the same viewClick with the clicked view, so viewClick has to tell
    // them apart by the view it receives. The debouncing listener ignores a click that arrives
    // before the re-enable posted after an earlier click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.itemProjectName = Utils.findRequiredViewAsType(source, R.id.item_project_name, "field 'itemProjectName'", ItemLayout.class);
    target.itemCustomerName = Utils.findRequiredViewAsType(source, R.id.item_customer_name, "field 'itemCustomerName'", ItemLayout.class);
    target.itemEnterpriseName = Utils.findRequiredViewAsType(source, R.id.item_enterprise_name, "field 'itemEnterpriseName'", ItemLayout.class);
    target.itemContactPhone = Utils.findRequiredViewAsType(source, R.id.item_contact_phone, "field 'itemContactPhone'", ItemLayout.class);
    target.itemStore = Utils.findRequiredViewAsType(source, R.id.item_store, "field 'itemStore'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.item_bt_time, "field 'itemBtTime' and method 'viewClick'");
    target.itemBtTime = Utils.castView(view, R.id.item_bt_time, "field 'itemBtTime'", ItemLayout.class);
    itemBtTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_bt_stop_time, "field 'itemBtStopTime' and method 'viewClick'");
    target.itemBtStopTime = Utils.castView(view, R.id.item_bt_stop_time, "field 'itemBtStopTime'", ItemLayout.class);
    itemBtStopTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.itemBtDays = Utils.findRequiredViewAsType(source, R.id.item_bt_days, "field 'itemBtDays'", ItemLayout.class);
    target.btReasonStar = Utils.findRequiredViewAsType(source, R.id.bt_reason_star, "field 'btReasonStar'", TextView.class);
    target.etBtReason = Utils.findRequiredViewAsType(source, R.id.et_bt_reason, "field 'etBtReason'", EditText.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.layoutDeviceContainer = Utils.findRequiredViewAsType(source, R.id.layout_device_container, "field 'layoutDeviceContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_add_device, "field 'buttonAddDevice' and method 'viewClick'");
    target.buttonAddDevice = Utils.castView(view, R.id.button_add_device, "field 'buttonAddDevice'", TextView.class);
    buttonAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'viewClick'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.layoutBtReason = Utils.findRequiredViewAsType(source, R.id.layout_bt_reason, "field 'layoutBtReason'", LinearLayout.class);
    // Field names and ids differ here: ivSearch and ivCreate take the contact search and create
    // icons, and tvMore takes toolbar_more. These three fields and buttonResubmit get no listener
    // from this binding.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_contact_search, "field 'ivSearch'", ImageView.class);
    target.ivCreate = Utils.findRequiredViewAsType(source, R.id.iv_contact_create, "field 'ivCreate'", ImageView.class);
    target.buttonResubmit = Utils.findRequiredViewAsType(source, R.id.button_resubmit, "field 'buttonResubmit'", Button.class);
    target.bottomButtonLayout = Utils.findRequiredViewAsType(source, R.id.bottom_button_layout, "field 'bottomButtonLayout'", LinearLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'tvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind() so it is still at hand for clearing the 22
    // target fields below. The five listeners are removed last.
    T target = this.target;

    super.unbind();

    target.itemBtCode = null;
    target.itemOrderNo = null;
    target.itemProjectName = null;
    target.itemCustomerName = null;
    target.itemEnterpriseName = null;
    target.itemContactPhone = null;
    target.itemStore = null;
    target.itemBtTime = null;
    target.itemBtStopTime = null;
    target.itemBtDays = null;
    target.btReasonStar = null;
    target.etBtReason = null;
    target.ivStatus = null;
    target.layoutDeviceContainer = null;
    target.buttonAddDevice = null;
    target.buttonSubmit = null;
    target.layoutBtReason = null;
    target.ivSearch = null;
    target.ivCreate = null;
    target.buttonResubmit = null;
    target.bottomButtonLayout = null;
    target.tvMore = null;

    // Listeners are removed through the views kept in this binding, since the target's fields for
    // them were just set to null.
    itemOrderNoView.setOnClickListener(null);
    itemOrderNoView = null;
    itemBtTimeView.setOnClickListener(null);
    itemBtTimeView = null;
    itemBtStopTimeView.setOnClickListener(null);
    itemBtStopTimeView = null;
    buttonAddDeviceView.setOnClickListener(null);
    buttonAddDeviceView = null;
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
