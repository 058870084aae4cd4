/*
 * Finds the pull-to-refresh frame and the list under source and stores them on a
 * ContactProjectListActivtity, and unbind nulls both fields again. Each lookup throws if its view
 * is missing, and no click listeners are attached here.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ContactProjectListActivtity_ViewBinding<T extends ContactProjectListActivtity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ContactProjectListActivtity_ViewBinding(T target, View source) {
    super(target, source);

    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind so the fields can be cleared whatever the base class does with
    // its own reference.
    T target = this.target;
    super.unbind();

    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
  }
}
