/*
 * Binds the refund list fragment's pull-to-refresh layout, RecyclerView and MultiStateView from
 * the root view into the target's fields. Unbind clears all three and then the stored target, so
 * it depends on the constructor having run and throws on a repeated call.
 */
package com.torrilin.torrilin.ui.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RefundListFragment_ViewBinding<T extends RefundListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RefundListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw with the quoted field name.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'mMultiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds the target already null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;
    target.mRecyclerView = null;
    target.mMultiStateView = null;

    // The binding's reference to the fragment is dropped last, after the fragment's own fields are
    // cleared.
    this.target = null;
  }
}
