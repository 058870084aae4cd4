/*
 * Binds the receivable list screen's tab layout, view pager and search icon from the inflated
 * layout onto the activity's fields after the base class binds its own, and sets them back to null
 * on unbind.
 */
package com.torrilin.torrilin.ui.receivable;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

public class ReceivableListActivity_ViewBinding<T extends ReceivableListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ReceivableListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.dev_enter_exit_ctl_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dev_enter_exit_viewpager, "field 'mViewPager'", MainViewPager.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so its fields can still be nulled after
    // super.unbind() has run.
    T target = this.target;
    super.unbind();

    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivSearch = null;
  }
}
