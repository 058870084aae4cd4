/*
 * Looks up CustomerListFragment's five views by id and assigns them to its fields; unbind nulls
 * those fields and forgets the fragment.
 */
package com.torrilin.torrilin.ui.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.util.index.IndexBar.widget.IndexBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CustomerListFragment_ViewBinding<T extends CustomerListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated view or the view has another type,
    // so all five views must be in the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.mMultistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'mMultistateview'", MultiStateView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once: it clears target at the end, so a second call throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mIndexBar = null;
    target.tvSideBarHint = null;
    target.mMultistateview = null;
    target.mRefresh = null;

    // Clearing the reference also stops this binding from holding on to the fragment.
    this.target = null;
  }
}
