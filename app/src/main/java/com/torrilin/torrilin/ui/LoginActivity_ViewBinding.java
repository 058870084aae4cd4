/*
 * Binds the login screen's username and password fields, the login and test buttons and the type
 * radio group to a LoginActivity, on top of what BaseActivity_ViewBinding binds. Clicks on the two
 * buttons pass through ButterKnife's DebouncingOnClickListener to onViewClicked() and
 * onTestClicked(). Both click views are also kept in private fields so that unbind(), after the
 * base class has run, can detach their listeners.
 */
package com.torrilin.torrilin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  private View tvLoginView;

  private View tvTestView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // findRequiredView is followed by castView here, instead of findRequiredViewAsType, because
    // the raw view is also needed for the listener and for tvLoginView.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test, "field 'tvTest' and method 'onTestClicked'");
    target.tvTest = Utils.castView(view, R.id.tv_test, "field 'tvTest'", TextView.class);
    tvTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestClicked();
      }
    });
    target.type_radioGroup = Utils.findRequiredViewAsType(source, R.id.type_radioGroup, "field 'type_radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind(), so the nulling below goes through this local
    // and not through the inherited field.
    T target = this.target;

    super.unbind();

    target.etUsername = null;
    target.etPwd = null;
    target.tvLogin = null;
    target.tvTest = null;
    target.type_radioGroup = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvTestView.setOnClickListener(null);
    tvTestView = null;
  }
}
