/*
 * Binds the list and state views from the source layout onto the activity's fields once the base
 * binding has run, and unbind clears both fields again.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class StoreListActivity_ViewBinding<T extends StoreListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public StoreListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The lookup throws if the id is absent or the view has another type, naming the quoted field
    // in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'mMultistateview'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Nulling the fields leaves the activity holding no view references after unbinding.
    target.mRecyclerView = null;
    target.mMultistateview = null;
  }
}
