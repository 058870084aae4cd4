/*
 * Looks up the list screen's MultiStateView and RecyclerView by id and stores them on the target
 * ShighCategoryListActivity, failing if either id is absent. unbind() nulls both fields again.
 */
package com.torrilin.torrilin.stock.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class ShighCategoryListActivity_ViewBinding<T extends ShighCategoryListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ShighCategoryListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'mMultiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The local keeps the target for the nulling below, whatever super.unbind() does to
    // this.target.
    T target = this.target;

    super.unbind();

    target.mMultiStateView = null;
    target.mRecyclerView = null;
  }
}
