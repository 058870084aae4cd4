/*
 * Binds ChargeDetailActivity's view fields and click handlers to a view tree, and undoes this on
 * unbind. The constructor looks up each view by id with findRequiredView or
 * findRequiredViewAsType, which fail when the view is missing or has another type, and assigns it
 * to the target. It wires tv_more and toolbar_back to onViewClicked through
 * DebouncingOnClickListener. Those two views are also kept in fields so that unbind can remove
 * their listeners after clearing every bound field.
 */
package com.torrilin.torrilin.ui.charge;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class ChargeDetailActivity_ViewBinding<T extends ChargeDetailActivity>
    extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the listener; the activity's tvMore field is cleared
   * separately.
   */
  private View tvMoreView;

  private View toolbarBackView;

  @UiThread
  public ChargeDetailActivity_ViewBinding(final T target, View source) {
    // The base binding handles the shared activity views first, and this class adds only
    // ChargeDetailActivity's own views.
    super(target, source);

    View view;
    // The description string becomes part of the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutChargeCode = Utils.findRequiredViewAsType(source, R.id.layout_charge_code, "field 'layoutChargeCode'", ItemLayout.class);
    target.layoutCustomerName = Utils.findRequiredViewAsType(source, R.id.layout_customer_name, "field 'layoutCustomerName'", ItemLayout.class);
    target.layoutOrderCode = Utils.findRequiredViewAsType(source, R.id.layout_order_code, "field 'layoutOrderCode'", ItemLayout.class);
    target.layoutProjectName = Utils.findRequiredViewAsType(source, R.id.layout_project_name, "field 'layoutProjectName'", ItemLayout.class);
    target.layoutSignTime = Utils.findRequiredViewAsType(source, R.id.layout_sign_time, "field 'layoutSignTime'", ItemLayout.class);
    target.layoutChargeDate = Utils.findRequiredViewAsType(source, R.id.layout_charge_date, "field 'layoutChargeDate'", ItemLayout.class);
    target.layoutReportFund = Utils.findRequiredViewAsType(source, R.id.layout_report_fund, "field 'layoutReportFund'", ItemLayout.class);
    target.layoutChargeType = Utils.findRequiredViewAsType(source, R.id.layout_charge_type, "field 'layoutChargeType'", ItemLayout.class);
    target.layoutBond = Utils.findRequiredViewAsType(source, R.id.layout_bond, "field 'layoutBond'", ItemLayout.class);
    target.tvApplyRemark = Utils.findRequiredViewAsType(source, R.id.tv_apply_remark, "field 'tvApplyRemark'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.layoutCheckDetail = Utils.findRequiredViewAsType(source, R.id.layout_check_detail, "field 'layoutCheckDetail'", LinearLayout.class);
    target.layoutCheckStatus = Utils.findRequiredViewAsType(source, R.id.layout_check_status, "field 'layoutCheckStatus'", ItemLayout.class);
    target.layoutCheckAmount = Utils.findRequiredViewAsType(source, R.id.layout_check_amount, "field 'layoutCheckAmount'", ItemLayout.class);
    target.layoutCheckReceiveAmount = Utils.findRequiredViewAsType(source, R.id.layout_check_receive_amount, "field 'layoutCheckReceiveAmount'", ItemLayout.class);
    target.tvCheckRemark = Utils.findRequiredViewAsType(source, R.id.tv_check_remark, "field 'tvCheckRemark'", TextView.class);
    target.rvAmountDetail = Utils.findRequiredViewAsType(source, R.id.rv_amount_detail, "field 'rvAmountDetail'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mMainLayout'", LinearLayout.class);
    // toolbar_back has no field in the activity and is looked up only to attach the click handler,
    // yet the source tree must still contain it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind runs, so the fields below can still be cleared
    // whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    target.tvMore = null;
    target.layoutChargeCode = null;
    target.layoutCustomerName = null;
    target.layoutOrderCode = null;
    target.layoutProjectName = null;
    target.layoutSignTime = null;
    target.layoutChargeDate = null;
    target.layoutReportFund = null;
    target.layoutChargeType = null;
    target.layoutBond = null;
    target.tvApplyRemark = null;
    target.rvImage = null;
    target.layoutCheckDetail = null;
    target.layoutCheckStatus = null;
    target.layoutCheckAmount = null;
    target.layoutCheckReceiveAmount = null;
    target.tvCheckRemark = null;
    target.rvAmountDetail = null;
    target.mMainLayout = null;

    // The anonymous listeners capture the target activity, so they are removed to stop the views
    // from keeping it reachable.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
