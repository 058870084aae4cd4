/*
 * Connects a RepairChangeModifyActivity's form views and buttons to its fields and handlers, and
 * later releases them. The constructor finds each view by id in the source view and assigns
 * thirteen fields. It also attaches debounced click listeners that call onSelectNewDevice,
 * onSubmitData and onBackEvent. unbind nulls the same fields and removes the three listeners
 * through the saved view references.
 */
package com.torrilin.torrilin.repair.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class RepairChangeModifyActivity_ViewBinding<T extends RepairChangeModifyActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The three saved views exist so unbind can remove the listeners set on them.
   */
  private View selectNewDeviceView;

  private View submitView;

  private View backView;

  @UiThread
  public RepairChangeModifyActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mItemOldDeviceCode = Utils.findRequiredViewAsType(source, R.id.item_old_device_code, "field 'mItemOldDeviceCode'", ItemLayout.class);
    target.mItemOldDeviceModel = Utils.findRequiredViewAsType(source, R.id.item_old_device_model, "field 'mItemOldDeviceModel'", ItemLayout.class);
    target.mItemOldDeviceBrand = Utils.findRequiredViewAsType(source, R.id.item_old_device_brand, "field 'mItemOldDeviceBrand'", ItemLayout.class);
    target.mItemOldDeviceShigh = Utils.findRequiredViewAsType(source, R.id.item_old_device_shigh, "field 'mItemOldDeviceShigh'", ItemLayout.class);
    target.mItemOldDeviceInspection = Utils.findRequiredViewAsType(source, R.id.item_old_device_inspection, "field 'mItemOldDeviceInspection'", ItemLayout.class);
    // One lookup serves both the field and the click handler; the description names both so a
    // missing view is reported for each use.
    View view = Utils.findRequiredView(source, R.id.item_new_device_code, "field 'mItemNewDeviceCode' and method 'onSelectNewDevice'");
    // Checks that the view found is an ItemLayout before assigning it to the field.
    target.mItemNewDeviceCode = Utils.castView(view, R.id.item_new_device_code, "field 'mItemNewDeviceCode'", ItemLayout.class);
    selectNewDeviceView = view;
    // Debounced, so a burst of taps does not start the device search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onSelectNewDevice(p0);
      }
    });
    target.mItemNewDeviceModel = Utils.findRequiredViewAsType(source, R.id.item_new_device_model, "field 'mItemNewDeviceModel'", ItemLayout.class);
    target.mItemNewDeviceBrand = Utils.findRequiredViewAsType(source, R.id.item_new_device_brand, "field 'mItemNewDeviceBrand'", ItemLayout.class);
    target.mItemNewDeviceShigh = Utils.findRequiredViewAsType(source, R.id.item_new_device_shigh, "field 'mItemNewDeviceShigh'", ItemLayout.class);
    target.mItemNewDeviceInspection = Utils.findRequiredViewAsType(source, R.id.item_new_device_inspection, "field 'mItemNewDeviceInspection'", ItemLayout.class);
    target.mItemChangeFee = Utils.findRequiredViewAsType(source, R.id.item_change_fee, "field 'mItemChangeFee'", ItemLayout.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    // The submit button is both a field and a click target. Debouncing keeps a quick double tap
    // from sending two requests.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmitData'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onSubmitData(p0);
      }
    });
    // The back view has no field in the activity and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBackEvent'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onBackEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind runs, so the fields below are still cleared through it
    // whatever the superclass does with its own reference.
    T target = this.target;
    super.unbind();

    target.mItemOldDeviceCode = null;
    target.mItemOldDeviceModel = null;
    target.mItemOldDeviceBrand = null;
    target.mItemOldDeviceShigh = null;
    target.mItemOldDeviceInspection = null;
    target.mItemNewDeviceCode = null;
    target.mItemNewDeviceModel = null;
    target.mItemNewDeviceBrand = null;
    target.mItemNewDeviceShigh = null;
    target.mItemNewDeviceInspection = null;
    target.mItemChangeFee = null;
    target.mEtRemark = null;
    target.mBtnSubmit = null;

    // Removing the listeners means these views no longer reach the activity through the target.
    selectNewDeviceView.setOnClickListener(null);
    selectNewDeviceView = null;

    submitView.setOnClickListener(null);
    submitView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
