/*
 * ButterKnife binding for CusContactListActivtity's three views. The constructor first lets the
 * base binding run, then finds each view by id in source and casts it to the field's type;
 * findRequiredViewAsType throws when a view is missing or has the wrong type. unbind reverses this
 * by clearing the three fields after the base unbind.
 */
package com.torrilin.torrilin.ui.customer;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CusContactListActivtity_ViewBinding<T extends CusContactListActivtity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CusContactListActivtity_ViewBinding(T target, View source) {
    super(target, source);

    target.mMultistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'mMultistateview'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind, so the fields can still be cleared even
    // if the base class drops its own reference.
    T target = this.target;
    super.unbind();

    // Clearing the fields stops the activity from holding views after unbinding.
    target.mMultistateview = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
