/*
 * Puts the recycler view, pull-to-refresh layout and multi-state view of a BXListFragment layout
 * into its fields, and undoes this in unbind(). Each id is required and is checked against the
 * field's type.
 */
package com.torrilin.torrilin.ui.bx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BXListFragment_ViewBinding<T extends BXListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BXListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mMultistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'mMultistateview'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once this.target has been set to null at the end of unbind(), this check makes any further
    // call throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mMultistateview = null;

    this.target = null;
  }
}
