/*
 * Binds the work-type list's RecyclerView and confirm button on top of the base activity bindings.
 * Clicks on the confirm button and on the toolbar choice view both go to the target's
 * onViewClicked. Unbind runs the base unbind, nulls the two target fields and then detaches both
 * listeners through the views this binding keeps.
 */
package com.torrilin.torrilin.ui.project;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class ProjectWorkTypeListActivtity_ViewBinding<T extends ProjectWorkTypeListActivtity> extends BaseActivity_ViewBinding<T> {
  private View btnConfirmView;

  /**
   * The toolbar choice view has no field on the target, so this is the only reference unbind can
   * use to remove its listener.
   */
  private View toolbarChoiceView;

  @UiThread
  public ProjectWorkTypeListActivtity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // One View reference supplies the typed field, the field kept here and the listener, and
    // castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtConfirm' and method 'onViewClicked'");
    target.mBtConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the method is bound here, so the toolbar choice view is never stored on the target.
    view = Utils.findRequiredView(source, R.id.toolbar_choice, "method 'onViewClicked'");
    toolbarChoiceView = view;
    // Both listeners call the same onViewClicked, so the target has to branch on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so the clearing below uses the reference held on
    // entry.
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mBtConfirm = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // classes.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    toolbarChoiceView.setOnClickListener(null);
    toolbarChoiceView = null;
  }
}
