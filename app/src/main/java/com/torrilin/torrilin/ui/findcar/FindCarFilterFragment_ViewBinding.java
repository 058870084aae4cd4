/*
 * Connects FindCarFilterFragment's annotated fields to views looked up in a source view, and
 * routes clicks on the reset and confirm buttons to resetFilter and confirmFilter. Each button is
 * also kept in a field here so that unbind can detach its listener and then null every reference
 * it set.
 */
package com.torrilin.torrilin.ui.findcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;

public class FindCarFilterFragment_ViewBinding<T extends FindCarFilterFragment> implements Unbinder {
  protected T target;

  private View view2131297234;

  private View view2131296933;

  @UiThread
  public FindCarFilterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so a
    // layout without this button cannot be bound.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset' and method 'resetFilter'");
    target.mBtnReset = Utils.castView(view, R.id.btn_reset, "field 'mBtnReset'", Button.class);
    view2131297234 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run resetFilter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'confirmFilter'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmFilter();
      }
    });
    target.filterLl = Utils.findRequiredViewAsType(source, R.id.filter_ll, "field 'filterLl'", LinearLayout.class);
    target.layoutFilterOpt = Utils.findRequiredViewAsType(source, R.id.layout_filter_opt, "field 'layoutFilterOpt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnReset = null;
    target.mBtnConfirm = null;
    target.filterLl = null;
    target.layoutFilterOpt = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer call
    // into the fragment.
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;

    this.target = null;
  }
}
