/*
 * Binds PhoneCompleteFragment's two views by id. The constructor looks up error_info_star and
 * et_error_info, casts them and stores them in the fragment, and throws if either is missing.
 * unbind nulls both fields and clears target, so a second unbind throws IllegalStateException.
 */
package com.torrilin.torrilin.ui.bx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;

public class PhoneCompleteFragment_ViewBinding<T extends PhoneCompleteFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhoneCompleteFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.errorInfoStar = Utils.findRequiredViewAsType(source, R.id.error_info_star, "field 'errorInfoStar'", TextView.class);
    target.etErrorInfo = Utils.findRequiredViewAsType(source, R.id.et_error_info, "field 'etErrorInfo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorInfoStar = null;
    target.etErrorInfo = null;

    this.target = null;
  }
}
