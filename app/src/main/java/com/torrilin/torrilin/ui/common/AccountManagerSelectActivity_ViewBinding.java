/*
 * Binds the recycler, the state view and the confirm text view of an AccountManagerSelectActivity
 * layout to its fields, and routes confirm taps to onViewClicked. unbind clears all of them after
 * the base binding has unbound.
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

public class AccountManagerSelectActivity_ViewBinding<T extends AccountManagerSelectActivity> extends BaseActivity_ViewBinding<T> {
  private View tvConfirmView;

  @UiThread
  public AccountManagerSelectActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails at once if the id is missing or the view has another type, and the error
    // text names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    View view;
    // tv_confirm is both a field and a click target, so it is looked up once, then cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied before super.unbind, so the fields below can still be cleared even if the
    // base clears its own reference.
    AccountManagerSelectActivity target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mMultiStateView = null;
    target.mTvConfirm = null;

    // Removing the listener and the view reference lets the activity be collected once it is
    // unbound.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
