/*
 * Binds the order detail screen's views to fields of an OrderDetailActivity and routes their
 * clicks back to it. The constructor finds each view by resource id inside source, casts it to the
 * field's type and stores it on target. Five of those views also get a click listener that
 * forwards to target.onViewClicked or, for the map button, target.onMapClicked. The binding keeps
 * its own reference to each of those five views, so unbind can detach the listeners after clearing
 * every field on target.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Raw views that received a click listener, kept only so unbind can remove those listeners;
   * views without a listener are not tracked here.
   */
  private View tvMoreView;

  private View btnRefuseView;

  private View btnAcceptView;

  private View btnResubmitView;

  private View fabMapDeviceView;

  /**
   * Runs on the UI thread. Each lookup fails with an error naming the given field and method when
   * the id is absent from source, so the layout must contain every id used below.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // The debouncing listener drops a tap that arrives while a previous click is still pending, so
    // a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along so one handler can serve the more text and the refuse,
        // accept and resubmit buttons.
        target.onViewClicked(p0);
      }
    });
    target.mIvOrderIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_name, "field 'mIvOrderIcon'", ImageView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'", TextView.class);
    target.ivEnterpriseAuth = Utils.findRequiredViewAsType(source, R.id.iv_enterprise_auth, "field 'ivEnterpriseAuth'", ImageView.class);
    target.ivCustomerAuth = Utils.findRequiredViewAsType(source, R.id.iv_customer_auth, "field 'ivCustomerAuth'", ImageView.class);
    target.mVerticalTabLayout = Utils.findRequiredViewAsType(source, R.id.vertical_tab_layout, "field 'mVerticalTabLayout'", VerticalTabLayout.class);
    // Kept as a plain View, so no cast is made for this container.
    target.mAcceptRefuseLayout = Utils.findRequiredView(source, R.id.accept_refuse, "field 'mAcceptRefuseLayout'");
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'mBtRefuse' and method 'onViewClicked'");
    target.mBtRefuse = Utils.castView(view, R.id.btn_refuse, "field 'mBtRefuse'", Button.class);
    btnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'mBtAccept' and method 'onViewClicked'");
    target.mBtAccept = Utils.castView(view, R.id.btn_accept, "field 'mBtAccept'", Button.class);
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mOrderStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_resubmit, "field 'mBtResubmit' and method 'onViewClicked'");
    target.mBtResubmit = Utils.castView(view, R.id.btn_resubmit, "field 'mBtResubmit'", Button.class);
    btnResubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutOperator = Utils.findRequiredViewAsType(source, R.id.layout_operator, "field 'mLayoutOperator'", LinearLayout.class);
    // The map button is the only one routed to onMapClicked instead of onViewClicked.
    view = Utils.findRequiredView(source, R.id.fab_map_order_device, "field 'mFabMapDevice' and method 'onMapClicked'");
    target.mFabMapDevice = Utils.castView(view, R.id.fab_map_order_device, "field 'mFabMapDevice'", ImageView.class);
    fabMapDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClicked(p0);
      }
    });
  }

  /**
   * Reads target into a local before super.unbind(), then nulls each view field so the activity
   * stops holding the views, and last removes the five listeners, each of which captures target.
   * Meant to run once per binding, since the tracked views are set to null at the end.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvMore = null;
    target.mIvOrderIcon = null;
    target.tvOrderName = null;
    target.tvProjectName = null;
    target.tvCustomerName = null;
    target.tvEnterpriseName = null;
    target.ivEnterpriseAuth = null;
    target.ivCustomerAuth = null;
    target.mVerticalTabLayout = null;
    target.mAcceptRefuseLayout = null;
    target.mBtRefuse = null;
    target.mBtAccept = null;
    target.mOrderStatus = null;
    target.mBtResubmit = null;
    target.mLayoutOperator = null;
    target.mFabMapDevice = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
    btnResubmitView.setOnClickListener(null);
    btnResubmitView = null;
    fabMapDeviceView.setOnClickListener(null);
    fabMapDeviceView = null;
  }
}
