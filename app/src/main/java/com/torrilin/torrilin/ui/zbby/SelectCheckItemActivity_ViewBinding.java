/*
 * Binds the recycler view, the multi-state view and the confirm text of a SelectCheckItemActivity.
 * Only the confirm text takes clicks, and they go to onViewClicked.
 */
package com.torrilin.torrilin.ui.zbby;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class SelectCheckItemActivity_ViewBinding<T extends SelectCheckItemActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the confirm listener after the target's tvConfirm has been cleared.
   */
  private View view2131297675;

  @UiThread
  public SelectCheckItemActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131297675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read before super.unbind() so its three fields can be cleared afterwards. At
    // construction, a missing view throws an IllegalStateException naming the field.
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mMultiStateView = null;
    target.tvConfirm = null;

    view2131297675.setOnClickListener(null);
    view2131297675 = null;
  }
}
