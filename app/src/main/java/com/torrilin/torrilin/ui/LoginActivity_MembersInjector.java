/*
 * Fills the injected LoginModel field of a LoginActivity from a single provider. Each
 * injectMembers call fetches a value with get() and assigns it directly, and requestData in
 * LoginActivity depends on this field being set.
 */
package com.torrilin.torrilin.ui;

import com.torrilin.torrilin.model.LoginModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginModel> mLoginModelProvider;

  public LoginActivity_MembersInjector(Provider<LoginModel> mLoginModelProvider) {
    this.mLoginModelProvider = mLoginModelProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginModel> mLoginModelProvider) {
    return new LoginActivity_MembersInjector(mLoginModelProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectMLoginModel(instance, mLoginModelProvider.get());
  }

  public static void injectMLoginModel(LoginActivity instance, LoginModel mLoginModel) {
    // Plain field assignment works because mLoginModel is package-visible and the activity shares
    // this package.
    instance.mLoginModel = mLoginModel;
  }
}
