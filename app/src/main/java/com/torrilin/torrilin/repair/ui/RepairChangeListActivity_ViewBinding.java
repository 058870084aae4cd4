/*
 * Binds the list screen's tab layout, view pager and search icon to a RepairChangeListActivity,
 * and releases them again. The constructor looks up each view by id in the source view, assigns
 * the tab layout and pager to the target's fields, and routes search-icon clicks to the target's
 * onViewClicked. unbind clears those two fields and removes the click listener.
 */
package com.torrilin.torrilin.repair.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

public class RepairChangeListActivity_ViewBinding<T extends RepairChangeListActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the listener set on it.
   */
  private View ivSearchView;

  @UiThread
  public RepairChangeListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MainViewPager.class);
    // There is no field for this view; it is looked up only to receive the click handler.
    ivSearchView = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind runs, so the fields below are still cleared through it
    // whatever the superclass does with its own reference.
    T target = this.target;
    super.unbind();

    target.mTabLayout = null;
    target.mViewPager = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
