/*
 * Links the layout of a RepairChangeCheckActivity to its view fields and click handlers, then
 * reverses that link. The constructor finds each required view by id in source, casts it to the
 * field's type and stores it on the target. Four of those views also get a debouncing click
 * listener that calls a target method, and each of them is kept in a private field. unbind nulls
 * the target's fields and uses the private fields to remove those listeners, so the views no
 * longer refer to the activity.
 */
package com.torrilin.torrilin.repair.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class RepairChangeCheckActivity_ViewBinding<T extends RepairChangeCheckActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Only views with a listener are held here, because unbind must reach them after the target's
   * matching fields are already null.
   */
  private View itemRepairDeviceChangeDateView;
  private View itemRepairDeviceRentDateView;
  private View btnCheckSaveView;
  private View btnCheckModifyView;

  @UiThread
  public RepairChangeCheckActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, so its views are bound before any of this class's fields.
    super(target, source);

    // findRequiredViewAsType throws if the id is missing from source or the view is not an
    // ItemLayout. The quoted text names the field in that error.
    target.mItemRepairDeviceCode = Utils.findRequiredViewAsType(source, R.id.item_repair_device_code, "field 'mItemRepairDeviceCode'", ItemLayout.class);
    target.mItemRepairDeviceModel = Utils.findRequiredViewAsType(source, R.id.item_repair_device_model, "field 'mItemRepairDeviceModel'", ItemLayout.class);
    View view;
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // The same reference serves the field, the saved view and the listener.
    view = Utils.findRequiredView(source, R.id.item_repair_device_change_date, "field 'mItemRepairDeviceChangeDate' and method 'onDeviceDate'");
    target.mItemRepairDeviceChangeDate = Utils.castView(view, R.id.item_repair_device_change_date, "field 'mItemRepairDeviceChangeDate'", ItemLayout.class);
    itemRepairDeviceChangeDateView = view;
    // Debouncing drops a rapid repeat click, so a double tap calls onDeviceDate once instead of
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_repair_device_rent_date, "field 'mItemRepairDeviceRentDate' and method 'onDeviceRentDate'");
    target.mItemRepairDeviceRentDate = Utils.castView(view, R.id.item_repair_device_rent_date, "field 'mItemRepairDeviceRentDate'", ItemLayout.class);
    itemRepairDeviceRentDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceRentDate(p0);
      }
    });
    target.mItemRepairDeviceHour = Utils.findRequiredViewAsType(source, R.id.item_repair_device_hour, "field 'mItemRepairDeviceHour'", ItemLayout.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mLayoutRepairDeviceCheck = Utils.findRequiredViewAsType(source, R.id.layout_repair_device_check, "field 'mLayoutRepairDeviceCheck'", LinearLayout.class);
    target.mLayoutImageGrid = Utils.findRequiredViewAsType(source, R.id.layout_image_grid, "field 'mLayoutImageGrid'", RelativeLayout.class);
    target.mItemLabelUploadImage = Utils.findRequiredViewAsType(source, R.id.item_label_upload_image, "field 'mItemLabelUploadImage'", ItemLayout.class);
    // The layout's generic recycler_view id is stored in mRecyclerPicView.
    target.mRecyclerPicView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerPicView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_save, "field 'mBtnSave' and method 'onCheckSave'");
    target.mBtnSave = Utils.castView(view, R.id.btn_check_save, "field 'mBtnSave'", Button.class);
    btnCheckSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_modify, "field 'mBtnModify' and method 'onCheckModify'");
    target.mBtnModify = Utils.castView(view, R.id.btn_check_modify, "field 'mBtnModify'", Button.class);
    btnCheckModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckModify(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read before super.unbind(), because the base unbind may clear this.target and the
    // nulling below still needs the activity.
    T target = this.target;
    super.unbind();
    // Nulling each field stops a still-held activity from keeping the old views alive. Each field
    // bound in the constructor needs a matching line here.
    target.mItemRepairDeviceCode = null;
    target.mItemRepairDeviceModel = null;
    target.mItemRepairDeviceChangeDate = null;
    target.mItemRepairDeviceRentDate = null;
    target.mItemRepairDeviceHour = null;
    target.mEtRemark = null;
    target.mLayoutRepairDeviceCheck = null;
    target.mLayoutImageGrid = null;
    target.mItemLabelUploadImage = null;
    target.mRecyclerPicView = null;
    target.mBtnSave = null;
    target.mBtnModify = null;

    // Listeners are removed through the saved views, because the target's fields are null by now.
    // unbind may run only once: a second call finds these saved views null.
    itemRepairDeviceChangeDateView.setOnClickListener(null);
    itemRepairDeviceChangeDateView = null;
    itemRepairDeviceRentDateView.setOnClickListener(null);
    itemRepairDeviceRentDateView = null;
    btnCheckSaveView.setOnClickListener(null);
    btnCheckSaveView = null;
    btnCheckModifyView.setOnClickListener(null);
    btnCheckModifyView = null;
  }
}
