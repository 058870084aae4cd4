/*
 * Binds CusDistributionActivtity's recycler view and MultiStateView by id. Clicks on tv_confirm
 * and tv_cancel go to target.onViewClicked(View), and both views are kept so that unbind() can
 * detach their listeners.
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

public class CusDistributionActivtity_ViewBinding<T extends CusDistributionActivtity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the tv_confirm view. Like tvCancelView, it exists only so that unbind() can clear the
   * listener.
   */
  private View view2131297675;

  private View tvCancelView;

  @UiThread
  public CusDistributionActivtity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'mMultistateview'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131297675 = view;
    // Both clicks reach the same handler along with the clicked view. DebouncingOnClickListener
    // ignores a second click until the main thread runs its re-enable post, so one quick double
    // tap cannot fire both confirm and cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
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
    target.mMultistateview = null;

    view2131297675.setOnClickListener(null);
    view2131297675 = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
