/*
 * Binds the customer project list screen. The recycler view and multi-state view go into the
 * target's fields. The toolbar back button and the search icon are bound only for clicks, and each
 * forwards the clicked view to onViewClicked(View). unbind nulls the two fields and removes both
 * listeners.
 */
package com.torrilin.torrilin.ui.customer;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class CustomerProjectActivtity_ViewBinding<T extends CustomerProjectActivtity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the toolbar_back view, kept only so its listener can be removed in unbind.
   */
  private View view2131296617;

  /**
   * Holds the iv_search view for the same purpose.
   */
  private View view2131296485;

  @UiThread
  public CustomerProjectActivtity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'mMultistateview'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the field clears below still have a target.
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mMultistateview = null;

    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
