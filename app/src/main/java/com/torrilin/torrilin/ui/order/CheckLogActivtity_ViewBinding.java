/*
 * Binds CheckLogActivtity's RecyclerView and toolbar-choice TextView from the inflated layout, and
 * clears both in unbind. Each lookup throws if its id is absent or its view has the wrong type, so
 * binding fails at once instead of leaving a null field.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class CheckLogActivtity_ViewBinding<T extends CheckLogActivtity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CheckLogActivtity_ViewBinding(T target, View source) {
    super(target, source);

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolBarChoise = Utils.findRequiredViewAsType(source, R.id.toolbar_choice, "field 'mToolBarChoise'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind(), so both fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mToolBarChoise = null;
  }
}
