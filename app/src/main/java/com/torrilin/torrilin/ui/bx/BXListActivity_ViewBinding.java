/*
 * Binds BXListActivity's tab layout, pager and create icon, and sends clicks on the create and
 * search icons to onViewClicked. The search icon gets a listener but no field, so only
 * viewIvContactSearch keeps it, and only so unbind can detach that listener. unbind nulls the
 * three activity fields and then removes both listeners. Call it only once, because afterwards the
 * saved views are null.
 */
package com.torrilin.torrilin.ui.bx;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

public class BXListActivity_ViewBinding<T extends BXListActivity> extends BaseActivity_ViewBinding<T> {
  private View viewIvContactCreate;

  private View viewIvContactSearch;

  @UiThread
  public BXListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MainViewPager.class);
    // ivCreate is both bound to a field and clickable. The same view object takes initView's
    // visibility change and delivers clicks to onViewClicked, so hiding it also stops its clicks.
    view = Utils.findRequiredView(source, R.id.iv_contact_create, "field 'ivCreate' and method 'onViewClicked'");
    target.ivCreate = Utils.castView(view, R.id.iv_contact_create, "field 'ivCreate'", ImageView.class);
    viewIvContactCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contact_search, "method 'onViewClicked'");
    viewIvContactSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = (T) this.target;
    super.unbind();
    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivCreate = null;

    viewIvContactCreate.setOnClickListener(null);
    viewIvContactCreate = null;
    viewIvContactSearch.setOnClickListener(null);
    viewIvContactSearch = null;
  }
}
