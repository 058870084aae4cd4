/*
 * Binds ImageGridFragment's image recycler view and title row, and clears both on unbind.
 * Construction fails at once if either id is missing from the inflated view.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class ImageGridFragment_ViewBinding<T extends ImageGridFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ImageGridFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mItemTitle = Utils.findRequiredViewAsType(source, R.id.image_list_title, "field 'mItemTitle'", ItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind runs once only: it throws IllegalStateException when the bindings were already
    // cleared, and then drops the fragment reference so the binding no longer holds it.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mItemTitle = null;

    this.target = null;
  }
}
