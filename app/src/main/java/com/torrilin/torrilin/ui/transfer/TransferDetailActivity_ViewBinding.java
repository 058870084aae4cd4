/*
 * Looks up the detail activity's view fields by id in the source view after the base binding has
 * run, and clears them again on unbind. Utils.findRequiredViewAsType also checks each view's
 * class, while lineTransferCode uses findRequiredView because the field is a plain View. The
 * quoted field descriptions only name the field in the error Butter Knife raises when a required
 * view is missing. The ids must exist in the layout the activity returns from getLayoutResId, or
 * binding fails when the screen is created.
 */
package com.torrilin.torrilin.ui.transfer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class TransferDetailActivity_ViewBinding<T extends TransferDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public TransferDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.layoutTransferCode = Utils.findRequiredViewAsType(source, R.id.layout_transfer_code, "field 'layoutTransferCode'", ItemLayout.class);
    target.lineTransferCode = Utils.findRequiredView(source, R.id.line_transfer_code, "field 'lineTransferCode'");
    target.layoutStoreOut = Utils.findRequiredViewAsType(source, R.id.layout_store_out, "field 'layoutStoreOut'", ItemLayout.class);
    target.layoutStoreIn = Utils.findRequiredViewAsType(source, R.id.layout_store_in, "field 'layoutStoreIn'", ItemLayout.class);
    target.layoutTransferDate = Utils.findRequiredViewAsType(source, R.id.layout_transfer_date, "field 'layoutTransferDate'", ItemLayout.class);
    target.layoutTransferReason = Utils.findRequiredViewAsType(source, R.id.layout_transfer_reason, "field 'layoutTransferReason'", ItemLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.layoutDevicesContainer = Utils.findRequiredViewAsType(source, R.id.layout_devices_container, "field 'layoutDevicesContainer'", LinearLayout.class);
    target.btnAddDevice = Utils.findRequiredViewAsType(source, R.id.btn_add_device, "field 'btnAddDevice'", TextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before the base unbind runs, so the field clearing below uses
    // that reference.
    T target = this.target;
    super.unbind();

    // Nulling each view field after unbind means later access to these fields gets null rather
    // than a view.
    target.layoutTransferCode = null;
    target.lineTransferCode = null;
    target.layoutStoreOut = null;
    target.layoutStoreIn = null;
    target.layoutTransferDate = null;
    target.layoutTransferReason = null;
    target.etRemark = null;
    target.layoutDevicesContainer = null;
    target.btnAddDevice = null;
    target.layoutMain = null;
  }
}
