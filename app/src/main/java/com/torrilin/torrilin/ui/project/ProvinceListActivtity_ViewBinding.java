/*
 * Finds the target activity's recycler_view when bound and stores it in mRecyclerView, then clears
 * that field on unbind, after the base binding has unbound.
 */
package com.torrilin.torrilin.ui.project;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class ProvinceListActivtity_ViewBinding<T extends ProvinceListActivtity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ProvinceListActivtity_ViewBinding(T target, View source) {
    super(target, source);

    // Fails at bind time if the layout lacks recycler_view or it is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Held locally so the field can still be cleared after super.unbind runs.
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
  }
}
