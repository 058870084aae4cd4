/*
 * Connects the submit button of a ClaimUploadActivity layout to its submit method and removes that
 * link again on unbind. The base binding runs first in both directions.
 */
package com.torrilin.torrilin.ui.claim;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class ClaimUploadActivity_ViewBinding<T extends ClaimUploadActivity> extends BaseActivity_ViewBinding<T> {
  private View buttonSubmitView;

  @UiThread
  public ClaimUploadActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    // If button_submit is missing this fails at once, and the error text names the submit method.
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'submit'");
    buttonSubmitView = view;
    // A debouncing listener ignores a quick repeat tap, so a double tap cannot start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    // Clearing the listener drops the anonymous class's hold on target, so the view no longer
    // keeps the activity alive.
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
