/*
 * Binds RejectOrAcceptActivity's views with ButterKnife. The constructor looks up the
 * required-marker text, tip text, reason input and confirm button, and routes confirm clicks to
 * onViewClicked through a debouncing listener; unbind clears the four fields and the listener.
 */
package com.torrilin.torrilin.ui.enterexit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class RejectOrAcceptActivity_ViewBinding<T extends RejectOrAcceptActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept apart from the activity field so unbind can still remove the click listener after that
   * field is nulled.
   */
  private View btConfirmView;

  @UiThread
  public RejectOrAcceptActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mTvRequire = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'mTvRequire'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onViewClicked'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", TextView.class);
    btConfirmView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, adding to the button
    // disabling in onViewClicked.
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

    target.mTvRequire = null;
    target.mTvTip = null;
    target.mEtReason = null;
    target.mBtConfirm = null;

    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
