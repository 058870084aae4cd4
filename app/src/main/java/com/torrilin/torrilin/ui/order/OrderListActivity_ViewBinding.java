/*
 * Butter Knife binding for OrderListActivity. It finds the four required views (tab layout, pager,
 * create icon and search icon) and assigns them to the activity's fields, throwing if any view is
 * missing. It sets no click listeners, because the activity wires its clicks in initView. unbind
 * clears the fields after the base class has unbound.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public OrderListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MainViewPager.class);
    target.ivContactCreate = Utils.findRequiredViewAsType(source, R.id.iv_contact_create, "field 'ivContactCreate'", ImageView.class);
    target.ivContactSearch = Utils.findRequiredViewAsType(source, R.id.iv_contact_search, "field 'ivContactSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind(), so the fields are cleared on the activity
    // regardless of what the base class does with its reference.
    T target = this.target;
    super.unbind();

    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivContactCreate = null;
    target.ivContactSearch = null;
  }
}
