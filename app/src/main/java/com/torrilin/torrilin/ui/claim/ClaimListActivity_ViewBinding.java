/*
 * Binds the four views that ClaimListActivity annotates to its fields. A missing id or a view of
 * the wrong class throws when the binding is built. No click listeners are set here, because the
 * activity installs its own in initView(). unbind() nulls the four fields after the base class has
 * unbound.
 */
package com.torrilin.torrilin.ui.claim;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

public class ClaimListActivity_ViewBinding<T extends ClaimListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ClaimListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MainViewPager.class);
    target.ivCreate = Utils.findRequiredViewAsType(source, R.id.iv_contact_create, "field 'ivCreate'", ImageView.class);
    target.ivContactSearch = Utils.findRequiredViewAsType(source, R.id.iv_contact_search, "field 'ivContactSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so the fields below are cleared on the same
    // activity.
    T target = this.target;
    super.unbind();

    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivCreate = null;
    target.ivContactSearch = null;
  }
}
