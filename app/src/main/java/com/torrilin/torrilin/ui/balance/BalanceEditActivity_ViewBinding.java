/*
 * Looks up the rvDev list under the given root and wires the submit button to the edit activity's
 * onViewClicked through a debouncing click listener, after the title-activity base binding has
 * bound its own views. The button is not stored on the activity, only in btnSubmitView, so that
 * unbind can detach its listener and drop both references.
 */
package com.torrilin.torrilin.ui.balance;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseTitleActivity_ViewBinding;

public class BalanceEditActivity_ViewBinding<T extends BalanceEditActivity> extends BaseTitleActivity_ViewBinding<T> {
  private View btnSubmitView;

  @UiThread
  public BalanceEditActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.rvDev = Utils.findRequiredViewAsType(source, R.id.rv_dev, "field 'rvDev'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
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
    target.rvDev = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

  }
}
