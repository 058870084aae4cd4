/*
 * Wires a DevDemandAddCheckActivity's layout into its fields and routes clicks back to it, then
 * undoes that wiring. The constructor looks up each required view in the source hierarchy by
 * resource id, casts it to the field's type and stores it on the target. Four clickable views also
 * get a debouncing listener that forwards to the target's single onViewClicked, and these views
 * are kept in private fields. unbind clears the target's fields and detaches those four listeners,
 * so it must follow the constructor and expects to run once, since a second call would find the
 * saved views already null.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.SelectRelativeLayout;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;

public class DevDemandAddCheckActivity_ViewBinding<T extends DevDemandAddCheckActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listener; the same tv_more view is also stored on the
   * target as mTvLog, and the three fields below follow the same pattern.
   */
  private View tvMoreView;

  private View orderCodeView;

  private View btnRefuseView;

  private View btnAcceptView;

  @UiThread
  public DevDemandAddCheckActivity_ViewBinding(final T target, View source) {
    // Lets the base binding fill its own part of the target before this class binds the views
    // specific to this screen.
    super(target, source);

    // The description string only feeds the error thrown when the id is missing from the layout or
    // the view has another type, so a layout change that drops any of these ids fails here at bind
    // time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both a field and a click binding: the view is found once, cast for mTvLog,
    // and the same reference receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvLog' and method 'onViewClicked'");
    target.mTvLog = Utils.castView(view, R.id.tv_more, "field 'mTvLog'", TextView.class);
    tvMoreView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // re-enabling has been posted to the main thread, so a fast double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, so the activity has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // The order_code layout is both a field and clickable, bound the same way as tv_more.
    view = Utils.findRequiredView(source, R.id.order_code, "field 'mOrderCodeLayout' and method 'onViewClicked'");
    target.mOrderCodeLayout = Utils.castView(view, R.id.order_code, "field 'mOrderCodeLayout'", SelectRelativeLayout.class);
    orderCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound only as fields; none of them gets a listener here.
    target.mStaffLayout = Utils.findRequiredViewAsType(source, R.id.staff, "field 'mStaffLayout'", ShowRelativeLayout.class);
    target.mApplyTimeLayout = Utils.findRequiredViewAsType(source, R.id.check_time, "field 'mApplyTimeLayout'", ShowRelativeLayout.class);
    target.mTvConvention = Utils.findRequiredViewAsType(source, R.id.convention, "field 'mTvConvention'", TextView.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'mButtonLayout'", LinearLayout.class);
    target.layoutCustomerBearFreight = Utils.findRequiredViewAsType(source, R.id.layout_customer_bearfreight, "field 'layoutCustomerBearFreight'", ItemLayout.class);
    target.layoutActualFreight = Utils.findRequiredViewAsType(source, R.id.layout_actualfreight, "field 'layoutActualFreight'", ItemLayout.class);
    target.layoutWorkType = Utils.findRequiredViewAsType(source, R.id.layout_worktype, "field 'layoutWorkType'", ItemLayout.class);
    target.layoutCloseAddress = Utils.findRequiredViewAsType(source, R.id.layout_close_address, "field 'layoutCloseAddress'", ItemLayout.class);
    target.layoutOpenAddress = Utils.findRequiredViewAsType(source, R.id.layout_open_address, "field 'layoutOpenAddress'", ItemLayout.class);
    target.layoutKilometre = Utils.findRequiredViewAsType(source, R.id.layout_kilometre, "field 'layoutKilometre'", ItemLayout.class);
    target.layoutUseDate = Utils.findRequiredViewAsType(source, R.id.layout_useDate, "field 'layoutUseDate'", ItemLayout.class);
    target.layoutBalanceType = Utils.findRequiredViewAsType(source, R.id.layout_balance_type, "field 'layoutBalanceType'", ItemLayout.class);
    target.llPrePay = Utils.findRequiredViewAsType(source, R.id.ll_prepay_fee, "field 'llPrePay'", LinearLayout.class);
    target.layoutBondRatio = Utils.findRequiredViewAsType(source, R.id.layout_bond_ratio, "field 'layoutBondRatio'", ItemLayout.class);
    target.layoutOweDays = Utils.findRequiredViewAsType(source, R.id.layout_owe_days, "field 'layoutOweDays'", ItemLayout.class);
    target.layoutPrepayRent = Utils.findRequiredViewAsType(source, R.id.layout_prepay_rent, "field 'layoutPrepayRent'", ItemLayout.class);
    target.layoutPrepayBond = Utils.findRequiredViewAsType(source, R.id.layout_prepay_bond, "field 'layoutPrepayBond'", ItemLayout.class);
    target.layoutPrepayFreight = Utils.findRequiredViewAsType(source, R.id.layout_prepay_freight, "field 'layoutPrepayFreight'", ItemLayout.class);
    target.mLayoutBalancePrepay = Utils.findRequiredViewAsType(source, R.id.layout_balance_prepay, "field 'mLayoutBalancePrepay'", LinearLayout.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    // The refuse and accept buttons have no field on the target; the listener is their only
    // binding, and the private field exists so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onViewClicked'");
    btnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onViewClicked'");
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind so the target stays reachable for the nulling below even if the
    // parent clears its own reference.
    T target = this.target;
    super.unbind();

    // Nulling every field lets the activity's views be collected while the activity object itself
    // may still be referenced.
    target.mRecyclerView = null;
    target.mTvLog = null;
    target.mOrderCodeLayout = null;
    target.mStaffLayout = null;
    target.mApplyTimeLayout = null;
    target.mTvConvention = null;
    target.mButtonLayout = null;
    target.layoutCustomerBearFreight = null;
    target.layoutActualFreight = null;
    target.layoutWorkType = null;
    target.layoutCloseAddress = null;
    target.layoutOpenAddress = null;
    target.layoutKilometre = null;
    target.layoutUseDate = null;
    target.layoutBalanceType = null;
    target.llPrePay = null;
    target.layoutBondRatio = null;
    target.layoutOweDays = null;
    target.layoutPrepayRent = null;
    target.layoutPrepayBond = null;
    target.layoutPrepayFreight = null;
    target.mLayoutBalancePrepay = null;
    target.mMainLayout = null;

    // Removing the listeners drops each anonymous listener's hold on the target.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    orderCodeView.setOnClickListener(null);
    orderCodeView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
  }
}
