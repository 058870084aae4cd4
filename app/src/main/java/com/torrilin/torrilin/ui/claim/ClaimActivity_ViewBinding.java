/*
 * Connects a ClaimActivity to its inflated layout. The constructor looks up each view by id and
 * stores it in the matching activity field. For four of those views it also installs a click
 * listener that forwards to target.viewClick. unbind() reverses this: it nulls every field,
 * detaches the four listeners and drops this binding's own references. The constructor has to run
 * before the activity uses any of these fields, and unbind() must run after the last such use.
 */
package com.torrilin.torrilin.ui.claim;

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

public class ClaimActivity_ViewBinding<T extends ClaimActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These four fields keep the views that received click listeners, so unbind() can detach them
   * later. The digits in each name repeat a resource id.
   */
  private View view2131296491;

  private View view2131296573;

  private View view2131296588;

  private View view2131296575;

  /**
   * Every lookup here is required: a missing id, or a view of another class, throws at bind time
   * instead of leaving a null field. The quoted text is used only in that error message.
   */
  @UiThread
  public ClaimActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Plain fields use findRequiredViewAsType, which finds the view and checks its class in one
    // step.
    target.bottomButtonLayout = Utils.findRequiredViewAsType(source, R.id.bottom_button_layout, "field 'bottomButtonLayout'", LinearLayout.class);
    target.ivCreate = Utils.findRequiredViewAsType(source, R.id.iv_contact_create, "field 'ivCreate'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_contact_search, "field 'ivSearch'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'tvMore'", TextView.class);
    target.itemClaimCode = Utils.findRequiredViewAsType(source, R.id.item_claim_code, "field 'itemClaimCode'", ItemLayout.class);
    View view;
    // Views that need both a field and a listener are fetched untyped first and then cast. This
    // lets the same View reference be kept for the listener and for unbind().
    view = Utils.findRequiredView(source, R.id.item_device_code, "field 'itemDeviceCode' and method 'viewClick'");
    target.itemDeviceCode = Utils.castView(view, R.id.item_device_code, "field 'itemDeviceCode'", ItemLayout.class);
    view2131296491 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on, so a
    // quick double tap calls viewClick once. All four listeners share viewClick, which receives
    // the clicked view as its only input.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.itemModel = Utils.findRequiredViewAsType(source, R.id.item_model, "field 'itemModel'", ItemLayout.class);
    target.itemStore = Utils.findRequiredViewAsType(source, R.id.item_store, "field 'itemStore'", ItemLayout.class);
    target.mItemWarehouse = Utils.findRequiredViewAsType(source, R.id.item_warehouse, "field 'mItemWarehouse'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.item_order_no, "field 'itemOrderNo' and method 'viewClick'");
    target.itemOrderNo = Utils.castView(view, R.id.item_order_no, "field 'itemOrderNo'", ItemLayout.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.itemProjectName = Utils.findRequiredViewAsType(source, R.id.item_project_name, "field 'itemProjectName'", ItemLayout.class);
    target.itemCustomerName = Utils.findRequiredViewAsType(source, R.id.item_customer_name, "field 'itemCustomerName'", ItemLayout.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.itemCustomerManager = Utils.findRequiredViewAsType(source, R.id.item_customer_manager, "field 'itemCustomerManager'", ItemLayout.class);
    target.itemClaimPrice = Utils.findRequiredViewAsType(source, R.id.item_claim_price, "field 'itemClaimPrice'", ItemLayout.class);
    target.claimReasonStar = Utils.findRequiredViewAsType(source, R.id.claim_reason_star, "field 'claimReasonStar'", TextView.class);
    target.layoutBtReason = Utils.findRequiredViewAsType(source, R.id.layout_bt_reason, "field 'layoutBtReason'", LinearLayout.class);
    target.etClaimReason = Utils.findRequiredViewAsType(source, R.id.et_claim_reason, "field 'etClaimReason'", EditText.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'viewClick'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // buttonResubmit is bound as a field only, with no click listener in this binding.
    target.buttonResubmit = Utils.findRequiredViewAsType(source, R.id.button_resubmit, "field 'buttonResubmit'", Button.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    target.contactLayout = Utils.findRequiredViewAsType(source, R.id.contact_layout, "field 'contactLayout'", LinearLayout.class);
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'enterpriseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_phone, "field 'contactPhone' and method 'viewClick'");
    target.contactPhone = Utils.castView(view, R.id.tv_contact_phone, "field 'contactPhone'", TextView.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.itemCreateName = Utils.findRequiredViewAsType(source, R.id.item_create_name, "field 'itemCreateName'", ItemLayout.class);
    target.itemCreateTime = Utils.findRequiredViewAsType(source, R.id.item_create_time, "field 'itemCreateTime'", ItemLayout.class);
  }

  /**
   * After unbind() the activity fields are null, so any later use of them in ClaimActivity would
   * throw a NullPointerException.
   */
  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind(), so the clearing below still reaches
    // the activity even if the superclass unbind resets its own reference.
    T target = this.target;
    super.unbind();

    target.bottomButtonLayout = null;
    target.ivCreate = null;
    target.ivSearch = null;
    target.tvMore = null;
    target.itemClaimCode = null;
    target.itemDeviceCode = null;
    target.itemModel = null;
    target.itemStore = null;
    target.mItemWarehouse = null;
    target.itemOrderNo = null;
    target.itemProjectName = null;
    target.itemCustomerName = null;
    target.tvCustomerName = null;
    target.itemCustomerManager = null;
    target.itemClaimPrice = null;
    target.claimReasonStar = null;
    target.layoutBtReason = null;
    target.etClaimReason = null;
    target.ivStatus = null;
    target.buttonSubmit = null;
    target.buttonResubmit = null;
    target.contentLayout = null;
    target.infoLayout = null;
    target.contactLayout = null;
    target.enterpriseName = null;
    target.contactPhone = null;
    target.itemCreateName = null;
    target.itemCreateTime = null;

    // Clearing the listeners breaks the link from each view to the anonymous listener, which holds
    // the target activity.
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
  }
}
