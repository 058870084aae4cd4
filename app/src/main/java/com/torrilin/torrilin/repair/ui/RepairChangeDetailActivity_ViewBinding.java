/*
 * Binds the views of a RepairChangeDetailActivity to its fields and routes user input to its
 * handler methods, then undoes this on unbind. The constructor finds each required view by id in
 * source, casts it to the declared field type and assigns it to the target. The repair code and
 * order code items pass raw touch events to navigate methods, whose boolean result decides whether
 * the touch is consumed. Four other views get debounced click listeners. Every view with a
 * listener is also kept in a private field, so unbind can detach the listener after the target's
 * fields are cleared.
 */
package com.torrilin.torrilin.repair.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class RepairChangeDetailActivity_ViewBinding<T extends RepairChangeDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These six fields hold the views that have listeners. The first two carry touch listeners and
   * the other four click listeners, which decides which setter unbind must clear.
   */
  private View itemRepairCodeView;
  private View itemRepairOrderCodeView;
  private View btnRepairModifyView;
  private View itemOldDeviceInspectionView;
  private View itemNewDeviceInspectionView;
  private View tvMoreView;

  @UiThread
  public RepairChangeDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mItemRepairChangeCode = Utils.findRequiredViewAsType(source, R.id.item_repair_change_code, "field 'mItemRepairChangeCode'", ItemLayout.class);
    View view;
    // findRequiredView throws if item_repair_code is absent from source. Its message names both
    // the field and the method, so the error shows which binding needed the view.
    view = Utils.findRequiredView(source, R.id.item_repair_code, "field 'mItemRepairCode' and method 'navigateBXDetail'");
    target.mItemRepairCode = Utils.castView(view, R.id.item_repair_code, "field 'mItemRepairCode'", ItemLayout.class);
    itemRepairCodeView = view;
    // A touch listener receives every MotionEvent of a gesture, such as down, move and up, so
    // navigateBXDetail is called several times per touch and no debouncing applies. When it
    // returns true, the view's own onTouchEvent is skipped for that event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.navigateBXDetail(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_repair_order_code, "field 'mItemRepairOrderCode' and method 'navigateOrderDetail'");
    target.mItemRepairOrderCode = Utils.castView(view, R.id.item_repair_order_code, "field 'mItemRepairOrderCode'", ItemLayout.class);
    itemRepairOrderCodeView = view;
    // The order code item is handled the same way: each touch event on it goes to
    // navigateOrderDetail, whose result decides whether the event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.navigateOrderDetail(p0, p1);
      }
    });
    target.mItemRepairCreateName = Utils.findRequiredViewAsType(source, R.id.item_repair_create_name, "field 'mItemRepairCreateName'", ItemLayout.class);
    // The two device TextViews have no listener, so unbind only nulls them.
    target.mTvRepairDamageDevice = Utils.findRequiredViewAsType(source, R.id.tv_repair_damage_device, "field 'mTvRepairDamageDevice'", TextView.class);
    target.mTvRepairChangeDevice = Utils.findRequiredViewAsType(source, R.id.tv_repair_change_device, "field 'mTvRepairChangeDevice'", TextView.class);
    target.mItemRepairChangeFee = Utils.findRequiredViewAsType(source, R.id.item_repair_change_fee, "field 'mItemRepairChangeFee'", ItemLayout.class);
    target.mItemRepairChangeReason = Utils.findRequiredViewAsType(source, R.id.item_repair_change_reason, "field 'mItemRepairChangeReason'", ItemLayout.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    // The fee, reason and remark views ending in Handle are bound from their own ids. They are
    // separate views from the fee, reason and remark views bound just above.
    target.mItemRepairChangeFeeHandle = Utils.findRequiredViewAsType(source, R.id.item_repair_change_fee_handle, "field 'mItemRepairChangeFeeHandle'", ItemLayout.class);
    target.mItemRepairChangeReasonHandle = Utils.findRequiredViewAsType(source, R.id.item_repair_change_reason_handle, "field 'mItemRepairChangeReasonHandle'", ItemLayout.class);
    target.mEtRemarkHandle = Utils.findRequiredViewAsType(source, R.id.et_remark_handle, "field 'mEtRemarkHandle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_repair_modify, "field 'mBtnRepairModify' and method 'onRepairChangeModify'");
    target.mBtnRepairModify = Utils.castView(view, R.id.btn_repair_modify, "field 'mBtnRepairModify'", Button.class);
    btnRepairModifyView = view;
    // Debouncing means a fast double tap on the modify button runs onRepairChangeModify once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRepairChangeModify(p0);
      }
    });
    target.mItemOldDeviceCode = Utils.findRequiredViewAsType(source, R.id.item_old_device_code, "field 'mItemOldDeviceCode'", ItemLayout.class);
    target.mItemOldDeviceModel = Utils.findRequiredViewAsType(source, R.id.item_old_device_model, "field 'mItemOldDeviceModel'", ItemLayout.class);
    target.mItemOldDeviceBrand = Utils.findRequiredViewAsType(source, R.id.item_old_device_brand, "field 'mItemOldDeviceBrand'", ItemLayout.class);
    target.mItemOldDeviceShigh = Utils.findRequiredViewAsType(source, R.id.item_old_device_shigh, "field 'mItemOldDeviceShigh'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.item_old_device_inspection, "field 'mItemOldDeviceInspection' and method 'onOldDeviceInspection'");
    target.mItemOldDeviceInspection = Utils.castView(view, R.id.item_old_device_inspection, "field 'mItemOldDeviceInspection'", ItemLayout.class);
    itemOldDeviceInspectionView = view;
    // Clicks on the old device's inspection item go to onOldDeviceInspection, debounced like the
    // button above.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOldDeviceInspection(p0);
      }
    });
    target.mItemNewDeviceCode = Utils.findRequiredViewAsType(source, R.id.item_new_device_code, "field 'mItemNewDeviceCode'", ItemLayout.class);
    target.mItemNewDeviceModel = Utils.findRequiredViewAsType(source, R.id.item_new_device_model, "field 'mItemNewDeviceModel'", ItemLayout.class);
    target.mItemNewDeviceBrand = Utils.findRequiredViewAsType(source, R.id.item_new_device_brand, "field 'mItemNewDeviceBrand'", ItemLayout.class);
    target.mItemNewDeviceShigh = Utils.findRequiredViewAsType(source, R.id.item_new_device_shigh, "field 'mItemNewDeviceShigh'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.item_new_device_inspection, "field 'mItemNewDeviceInspection' and method 'onNewDeviceInspection'");
    target.mItemNewDeviceInspection = Utils.castView(view, R.id.item_new_device_inspection, "field 'mItemNewDeviceInspection'", ItemLayout.class);
    itemNewDeviceInspectionView = view;
    // The new device's inspection item follows the same pattern and calls onNewDeviceInspection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewDeviceInspection(p0);
      }
    });
    target.mLayoutImageGrid = Utils.findRequiredViewAsType(source, R.id.layout_image_grid, "field 'mLayoutImageGrid'", RelativeLayout.class);
    target.mItemLabelUploadImage = Utils.findRequiredViewAsType(source, R.id.item_label_upload_image, "field 'mItemLabelUploadImage'", ItemLayout.class);
    target.mRecyclerPicView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerPicView'", RecyclerView.class);
    target.mViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'mViewOrderStatus'", ImageView.class);
    target.mLayoutOperator = Utils.findRequiredViewAsType(source, R.id.layout_operator, "field 'mLayoutOperator'", LinearLayout.class);
    // The tv_more TextView is stored as mTitleOperatorMore, and its clicks go to onTitleOperator.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTitleOperatorMore' and method 'onTitleOperator'");
    target.mTitleOperatorMore = Utils.castView(view, R.id.tv_more, "field 'mTitleOperatorMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleOperator(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind(), since the base unbind may clear this.target while
    // these fields still have to be nulled.
    T target = this.target;
    super.unbind();
    // Each view field set in the constructor is nulled here. A field added to the constructor
    // needs its own line in this list, or the activity keeps a stale view.
    target.mItemRepairChangeCode = null;
    target.mItemRepairCode = null;
    target.mItemRepairOrderCode = null;
    target.mItemRepairCreateName = null;
    target.mTvRepairDamageDevice = null;
    target.mTvRepairChangeDevice = null;
    target.mItemRepairChangeFee = null;
    target.mItemRepairChangeReason = null;
    target.mEtRemark = null;
    target.mItemRepairChangeFeeHandle = null;
    target.mItemRepairChangeReasonHandle = null;
    target.mEtRemarkHandle = null;
    target.mBtnRepairModify = null;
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
    target.mLayoutImageGrid = null;
    target.mItemLabelUploadImage = null;
    target.mRecyclerPicView = null;
    target.mViewOrderStatus = null;
    target.mLayoutOperator = null;
    target.mTitleOperatorMore = null;

    // Touch-bound views are cleared with setOnTouchListener(null) and click-bound ones with
    // setOnClickListener(null). Clearing with the wrong setter would leave the listener, and its
    // reference to the target, in place. unbind can run only once, because the saved views are
    // null afterwards.
    itemRepairCodeView.setOnTouchListener(null);
    itemRepairCodeView = null;
    itemRepairOrderCodeView.setOnTouchListener(null);
    itemRepairOrderCodeView = null;
    btnRepairModifyView.setOnClickListener(null);
    btnRepairModifyView = null;
    itemOldDeviceInspectionView.setOnClickListener(null);
    itemOldDeviceInspectionView = null;
    itemNewDeviceInspectionView.setOnClickListener(null);
    itemNewDeviceInspectionView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
