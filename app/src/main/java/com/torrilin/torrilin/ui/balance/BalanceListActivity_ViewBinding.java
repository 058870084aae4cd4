/*
 * Binds a BalanceListActivity's tab bar, custom pager and search icon to required views found
 * under the given root, after the base activity binding has run. Each lookup fails if its view is
 * missing or has the wrong type. unbind first lets the base class unbind, then clears the three
 * fields so the activity no longer holds the views.
 */
package com.torrilin.torrilin.ui.balance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

public class BalanceListActivity_ViewBinding<T extends BalanceListActivity> extends BaseActivity_ViewBinding<T> {

  @UiThread
  public BalanceListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.dev_enter_exit_ctl_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dev_enter_exit_viewpager, "field 'mViewPager'", MainViewPager.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivSearch = null;
  }
}
