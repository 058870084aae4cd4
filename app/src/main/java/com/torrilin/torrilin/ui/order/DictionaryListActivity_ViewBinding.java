/*
 * Binds DictionaryListActivity's list and state views and sends the confirm button to the
 * no-argument onViewClicked(). unbind clears the views after the base teardown and removes that
 * listener.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class DictionaryListActivity_ViewBinding<T extends DictionaryListActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the confirm listener.
   */
  private View btnConfirmView;

  @UiThread
  public DictionaryListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'mMultistateview'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no arguments; debouncing still
        // ignores a repeat tap before the first one is processed.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so clearing continues on the same activity.
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mMultistateview = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
