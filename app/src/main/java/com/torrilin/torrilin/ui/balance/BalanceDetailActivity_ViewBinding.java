/*
 * Binds the balance detail screen's info rows, image area, status icon and its share and more
 * buttons to a BalanceDetailActivity in addition to the base bindings. Four views forward clicks
 * to onViewClicked(View): the devices row, the share button, the more text and the toolbar back
 * button. That method therefore decides what to do from the view it is given. unbind() clears the
 * target's ten fields, then removes each click listener and drops the four private view
 * references.
 */
package com.torrilin.torrilin.ui.balance;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class BalanceDetailActivity_ViewBinding<T extends BalanceDetailActivity> extends BaseActivity_ViewBinding<T> {
  private View layoutDevicesView;

  private View btnShareWeixinView;

  /**
   * Holds the tv_more view after binding, so that unbind() can remove its listener.
   */
  private View view2131297674;

  /**
   * Holds the toolbar back view, which has no field on the activity and is reachable only through
   * this reference.
   */
  private View view2131296617;

  @UiThread
  public BalanceDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.layoutCustomerName = Utils.findRequiredViewAsType(source, R.id.layout_customer_name, "field 'layoutCustomerName'", ItemLayout.class);
    target.layoutOrderCode = Utils.findRequiredViewAsType(source, R.id.layout_order_code, "field 'layoutOrderCode'", ItemLayout.class);
    target.layoutProjectName = Utils.findRequiredViewAsType(source, R.id.layout_project_name, "field 'layoutProjectName'", ItemLayout.class);
    target.layoutSignTime = Utils.findRequiredViewAsType(source, R.id.layout_sign_time, "field 'layoutSignTime'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_devices, "field 'layoutDevices' and method 'onViewClicked'");
    target.layoutDevices = Utils.castView(view, R.id.layout_devices, "field 'layoutDevices'", ItemLayout.class);
    layoutDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", LinearLayout.class);
    // layoutImage and rvImage are only looked up and cast here; no listener is attached to either.
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    // The id is btn_share_weixin while the field is mBtnShareWx. The description string names the
    // field and is the text ButterKnife puts in its exception if the view is missing or of another
    // type.
    view = Utils.findRequiredView(source, R.id.btn_share_weixin, "field 'mBtnShareWx' and method 'onViewClicked'");
    target.mBtnShareWx = Utils.castView(view, R.id.btn_share_weixin, "field 'mBtnShareWx'", Button.class);
    btnShareWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131297674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The target is taken before super.unbind(), so the nulling below goes through this local.
    super.unbind();

    target.layoutCustomerName = null;
    target.layoutOrderCode = null;
    target.layoutProjectName = null;
    target.layoutSignTime = null;
    target.layoutDevices = null;
    target.layoutImage = null;
    target.rvImage = null;
    target.ivStatus = null;
    target.mBtnShareWx = null;
    target.tvMore = null;

    layoutDevicesView.setOnClickListener(null);
    layoutDevicesView = null;
    btnShareWeixinView.setOnClickListener(null);
    btnShareWeixinView = null;
    view2131297674.setOnClickListener(null);
    view2131297674 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
