/*
 * Binds ServiceManagerSelectActivity's list, state view and confirm button, and wires confirm
 * clicks to onViewClicked. The clicked view is kept in confirmView so unbind can detach the
 * listener as well as clear the fields. Base views are bound and released by the parent binding
 * around this work.
 */
package com.torrilin.torrilin.ui.common;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class ServiceManagerSelectActivity_ViewBinding<T extends ServiceManagerSelectActivity> extends BaseActivity_ViewBinding<T> {
  private View confirmView;

  @UiThread
  public ServiceManagerSelectActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    View view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener filters out clicks that come in quick succession, so one tap
    // finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mMultiStateView = null;
    target.mTvConfirm = null;

    // Removing the listener stops the button from calling back into an unbound activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
