/*
 * Binds the customer information screen. The tab strip, view pager, app bar, name and phone text
 * and auth icon are stored into the target activity's fields. The floating button, tv_more, the
 * company name text and btn_detail each get a debounced listener that forwards the clicked view to
 * onViewClicked(View). Those four listener views are kept here so unbind can null the target's
 * fields and then remove each listener.
 */
package com.torrilin.torrilin.ui.customer;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class CustomerInfomationActivtity_ViewBinding<T extends CustomerInfomationActivtity> extends BaseActivity_ViewBinding<T> {
  private View fabButtonView;

  /**
   * Keeps the tv_more view so its listener can be removed in unbind.
   */
  private View view2131297674;

  private View tvCompanyNameView;

  private View btnDetailView;

  @UiThread
  public CustomerInfomationActivtity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // fabButton is both a target field and a click source, so it is found once, cast to ImageView,
    // and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.fab_button, "field 'fabButton' and method 'onViewClicked'");
    target.fabButton = Utils.castView(view, R.id.fab_button, "field 'fabButton'", ImageView.class);
    fabButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    view2131297674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName' and method 'onViewClicked'");
    target.tvCompanyName = Utils.castView(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    tvCompanyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameTel = Utils.findRequiredViewAsType(source, R.id.tv_name_tel, "field 'tvNameTel'", TextView.class);
    target.mIvAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'mIvAuth'", ImageView.class);
    // btn_detail has no field in the target; btnDetailView is the only reference, used to detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onViewClicked'");
    btnDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the target's fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.mTabLayout = null;
    target.mViewPager = null;
    target.appbar = null;
    target.fabButton = null;
    target.mTvMore = null;
    target.tvCompanyName = null;
    target.tvNameTel = null;
    target.mIvAuth = null;

    fabButtonView.setOnClickListener(null);
    fabButtonView = null;
    view2131297674.setOnClickListener(null);
    view2131297674 = null;
    tvCompanyNameView.setOnClickListener(null);
    tvCompanyNameView = null;
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;
  }
}
