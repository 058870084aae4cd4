/*
 * Finds the list screen's state view, recycler view and refresh layout in the given root, stores
 * them in the target's fields, and sends clicks on the create icon to the target's onViewClicked.
 * unbind clears those fields and removes the icon's listener. It must be called at most once,
 * because a second call would use the view field after it was set to null.
 */
package com.torrilin.torrilin.ui.transfer;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TransferListActivity_ViewBinding<T extends TransferListActivity> extends BaseActivity_ViewBinding<T> {
  private View ivContactCreateView;

  @UiThread
  public TransferListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mMultistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'mMultistateview'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    // The icon is only clicked and never stored on the target, so a plain lookup is enough, and
    // the view is kept here solely so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_contact_create, "method 'onViewClicked'");
    ivContactCreateView = view;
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
    target.mMultistateview = null;
    target.mRecyclerView = null;
    target.mRefresh = null;

    ivContactCreateView.setOnClickListener(null);
    ivContactCreateView = null;
  }
}
