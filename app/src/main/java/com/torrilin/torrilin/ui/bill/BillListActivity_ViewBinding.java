/*
 * Binds BillListActivity's tab layout, pager and search icon by id after the base binding runs,
 * and clears them again in unbind. findRequiredViewAsType throws when a view is missing or has
 * another type, and the quoted field name appears in that message.
 */
package com.torrilin.torrilin.ui.bill;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

public class BillListActivity_ViewBinding<T extends BillListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public BillListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.dev_enter_exit_ctl_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dev_enter_exit_viewpager, "field 'mViewPager'", MainViewPager.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so its fields can still be cleared afterwards.
    T target = (T) this.target;
    super.unbind();

    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivSearch = null;
  }
}
