/*
 * Binds the send-exit screen. tv_submit is found, cast to TextView and given a debounced listener
 * that calls the no-argument onViewClicked(), then the recycler view is bound. unbind clears both
 * fields and detaches the listener.
 */
package com.torrilin.torrilin.ui.enterexit.exit;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class SendExitActivtity_ViewBinding<T extends SendExitActivtity> extends BaseActivity_ViewBinding<T> {
  private View tvSubmitView;

  @UiThread
  public SendExitActivtity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Any missing id throws and stops binding at that point; a missing tv_submit therefore leaves
    // mRecyclerView unbound as well.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Kept so unbind can remove the listener; this is the same object as target.tvSubmit.
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the fields can still be cleared.
    T target = this.target;

    super.unbind();

    target.tvSubmit = null;
    target.mRecyclerView = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
