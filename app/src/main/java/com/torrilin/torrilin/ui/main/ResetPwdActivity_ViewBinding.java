/*
 * Binds ResetPwdActivity's three password inputs and wires the submit button to onViewClicked.
 * unbind clears the inputs after the base teardown and detaches the click listener.
 */
package com.torrilin.torrilin.ui.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View tvSubmitView;

  @UiThread
  public ResetPwdActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.etOriginPwd = Utils.findRequiredViewAsType(source, R.id.et_origin_pwd, "field 'etOriginPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    // The submit view is looked up but never stored on the activity. Its DebouncingOnClickListener
    // ignores a repeat tap that arrives before the first one is processed, so a double tap submits
    // once.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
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

    target.etOriginPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
