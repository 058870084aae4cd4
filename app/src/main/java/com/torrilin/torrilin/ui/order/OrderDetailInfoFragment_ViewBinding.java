/*
 * Connects the order info fragment to the views of its inflated layout, and later releases them.
 * The constructor looks up each view by resource id inside the given source view and stores it in
 * the matching field of the target. Those fields can be used only after construction has run.
 * unbind sets the same fields back to null and drops the target, and a second unbind call fails.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.RemarkLayout;

/**
 * T is bounded by the fragment type, so a subclass of the fragment can be bound with the same
 * field assignments.
 */
public class OrderDetailInfoFragment_ViewBinding<T extends OrderDetailInfoFragment> implements Unbinder {
  /**
   * Holds the fragment being bound. It is set in the constructor and cleared by unbind, which
   * treats null as the sign that the bindings were already released.
   */
  protected T target;

  /**
   * Must run on the main thread because it reads the view hierarchy. Each typed lookup fails with
   * an exception naming the field when the id is absent from source or the view has another class.
   * The layout must therefore contain all 28 ids used here.
   */
  @UiThread
  public OrderDetailInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mContactNameLayout = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'mContactNameLayout'", ItemLayout.class);
    target.mContactPhoneLayout = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'mContactPhoneLayout'", ItemLayout.class);
    // The divider is fetched untyped, as a plain View, so any view class with this id is accepted.
    target.mContactPhoneDivider = Utils.findRequiredView(source, R.id.contact_phone_divider, "field 'mContactPhoneDivider'");
    target.mCustomerNameLayout = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerNameLayout'", ItemLayout.class);
    target.mWorkTypeLayout = Utils.findRequiredViewAsType(source, R.id.work_type, "field 'mWorkTypeLayout'", ItemLayout.class);
    target.mProvinceLayout = Utils.findRequiredViewAsType(source, R.id.province, "field 'mProvinceLayout'", ItemLayout.class);
    target.mCityLayout = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityLayout'", ItemLayout.class);
    target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddressLayout'", ItemLayout.class);
    target.mSendAddressLayout = Utils.findRequiredViewAsType(source, R.id.send_address, "field 'mSendAddressLayout'", ItemLayout.class);
    target.mKilometreLayout = Utils.findRequiredViewAsType(source, R.id.kilometre, "field 'mKilometreLayout'", ItemLayout.class);
    target.mLogisticsLayout = Utils.findRequiredViewAsType(source, R.id.logistics_freight, "field 'mLogisticsLayout'", ItemLayout.class);
    target.mCustomerCreditLevelLayout = Utils.findRequiredViewAsType(source, R.id.layout_customer_credit_level, "field 'mCustomerCreditLevelLayout'", ItemLayout.class);
    target.mBalanceTypeLayout = Utils.findRequiredViewAsType(source, R.id.layout_balance_type, "field 'mBalanceTypeLayout'", ItemLayout.class);
    target.mOweDaysLayout = Utils.findRequiredViewAsType(source, R.id.layout_owe_days, "field 'mOweDaysLayout'", ItemLayout.class);
    target.mBondRatioLayout = Utils.findRequiredViewAsType(source, R.id.layout_bond_ratio, "field 'mBondRatioLayout'", ItemLayout.class);
    // Bound as a LinearLayout, unlike the ItemLayout rows around it.
    target.mBalanceTypePrepayLayout = Utils.findRequiredViewAsType(source, R.id.ll_prepay_fee, "field 'mBalanceTypePrepayLayout'", LinearLayout.class);
    target.mPrepayFreight = Utils.findRequiredViewAsType(source, R.id.layout_prepay_freight, "field 'mPrepayFreight'", ItemLayout.class);
    target.mPrepayBond = Utils.findRequiredViewAsType(source, R.id.layout_prepay_bond, "field 'mPrepayBond'", ItemLayout.class);
    target.mPrepayRent = Utils.findRequiredViewAsType(source, R.id.layout_prepay_rent, "field 'mPrepayRent'", ItemLayout.class);
    // This row is the only one bound as a RemarkLayout.
    target.mBizPolicyLogLayout = Utils.findRequiredViewAsType(source, R.id.layout_biz_policy_log, "field 'mBizPolicyLogLayout'", RemarkLayout.class);
    target.mEstimatePriceLayout = Utils.findRequiredViewAsType(source, R.id.estimate_price, "field 'mEstimatePriceLayout'", ItemLayout.class);
    target.mEstimateDateLayout = Utils.findRequiredViewAsType(source, R.id.estimate_date, "field 'mEstimateDateLayout'", ItemLayout.class);
    // Bound as a plain TextView despite its Layout-style field name.
    target.mRemarksLayout = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'mRemarksLayout'", TextView.class);
    target.mRecyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerViewPhoto'", RecyclerView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_approve_status, "field 'mIvStatus'", ImageView.class);
    target.mItemOfferTraffic = Utils.findRequiredViewAsType(source, R.id.item_offer_traffic, "field 'mItemOfferTraffic'", ItemLayout.class);
    target.mEtClientRequest = Utils.findRequiredViewAsType(source, R.id.et_client_request, "field 'mEtClientRequest'", TextView.class);
    target.mLayoutClientRequest = Utils.findRequiredViewAsType(source, R.id.layout_client_request, "field 'mLayoutClientRequest'", LinearLayout.class);
  }

  /**
   * CallSuper requires any override of unbind to call this version, so these fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and calling it again throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field lets the detached views be released while the fragment object itself
    // stays alive.
    target.mContactNameLayout = null;
    target.mContactPhoneLayout = null;
    target.mContactPhoneDivider = null;
    target.mCustomerNameLayout = null;
    target.mWorkTypeLayout = null;
    target.mProvinceLayout = null;
    target.mCityLayout = null;
    target.mAddressLayout = null;
    target.mSendAddressLayout = null;
    target.mKilometreLayout = null;
    target.mLogisticsLayout = null;
    target.mCustomerCreditLevelLayout = null;
    target.mBalanceTypeLayout = null;
    target.mOweDaysLayout = null;
    target.mBondRatioLayout = null;
    target.mBalanceTypePrepayLayout = null;
    target.mPrepayFreight = null;
    target.mPrepayBond = null;
    target.mPrepayRent = null;
    target.mBizPolicyLogLayout = null;
    target.mEstimatePriceLayout = null;
    target.mEstimateDateLayout = null;
    target.mRemarksLayout = null;
    target.mRecyclerViewPhoto = null;
    target.mIvStatus = null;
    target.mItemOfferTraffic = null;
    target.mEtClientRequest = null;
    target.mLayoutClientRequest = null;

    // Cleared last so that the null check above catches a second call.
    this.target = null;
  }
}
