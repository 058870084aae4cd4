/*
 * Binds RefundListActivity's tab layout, pager and search icon from the inflated view by resource
 * id after the base activity binding, failing at bind time if any is missing or of another type.
 * unbind nulls the three fields after the base unbind.
 */
package com.torrilin.torrilin.ui.refund;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

public class RefundListActivity_ViewBinding<T extends RefundListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public RefundListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.dev_enter_exit_ctl_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dev_enter_exit_viewpager, "field 'mViewPager'", MainViewPager.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the fields can still be cleared through the local.
    T target = this.target;
    super.unbind();

    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivSearch = null;
  }
}
