/*
 * Binds BacklogFragment's tab bar and view pager from its inflated layout when the binding is
 * built, and clears both again on unbind. The binding holds the fragment as its target until
 * unbind, which may run only once.
 */
package com.torrilin.torrilin.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

public class BacklogFragment_ViewBinding<T extends BacklogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BacklogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type;
    // the quoted field name appears in that message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MainViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
