/*
 * Binds CustomerContactFragment's MultiStateView, pull-to-refresh frame and recycler view from
 * source by id, with no click handlers. unbind() sets them, and this binding's target, to null.
 */
package com.torrilin.torrilin.ui.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CustomerContactFragment_ViewBinding<T extends CustomerContactFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerContactFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups throw IllegalStateException when an id is missing or the view has another type.
    target.mMultistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'mMultistateview'", MultiStateView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind() works once: afterwards target is null, and a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMultistateview = null;
    target.mRefresh = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
