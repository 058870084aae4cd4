/*
 * Connects a BalanceDevListActivity's list, state view and confirm text view to the views found
 * under the given root, after the base binding has bound its own fields. A click on the confirm
 * view goes through a debouncing listener to the activity's onViewClicked. unbind reverses this:
 * it clears the three fields and detaches the listener through the reference kept in
 * tvConfirmView.
 */
package com.torrilin.torrilin.ui.balance;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class BalanceDevListActivity_ViewBinding<T extends BalanceDevListActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can still remove the click listener after the activity's field has been
   * nulled.
   */
  private View tvConfirmView;

  @UiThread
  public BalanceDevListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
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

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

  }
}
