/*
 * Locates the MultiStateView and RecyclerView in the root view passed in and writes them into the
 * target fragment's fields, and unbind clears those fields. The constructor must have run first,
 * and a second unbind is rejected.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;

public class OrderDetailDevFragment_ViewBinding<T extends OrderDetailDevFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailDevFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup throws when the id is missing or the found view is not of the requested class,
    // quoting the field name.
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'mMultiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target field is nulled at the end of unbind, so this guard catches any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMultiStateView = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
