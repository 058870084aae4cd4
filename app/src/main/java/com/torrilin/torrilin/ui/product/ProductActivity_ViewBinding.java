/*
 * Looks up the list screen's three views by id when the binding is created and stores them on the
 * activity, after the base binding has handled its own fields. unbind clears them again.
 */
package com.torrilin.torrilin.ui.product;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ProductActivity_ViewBinding<T extends ProductActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ProductActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has another type, and it puts the field name in the message.
    target.mMultistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'mMultistateview'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Clearing these fields after super.unbind() leaves the activity holding no references to
    // these views.
    target.mMultistateview = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
