/*
 * Dagger member injector that sets ResetPwdActivity's mLoginModel: injectMembers takes a
 * LoginModel from the stored Provider at call time and hands it to the static injectMLoginModel,
 * which only assigns the field.
 */
package com.torrilin.torrilin.ui.main;

import com.torrilin.torrilin.model.LoginModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPwdActivity_MembersInjector implements MembersInjector<ResetPwdActivity> {
  private final Provider<LoginModel> mLoginModelProvider;

  public ResetPwdActivity_MembersInjector(Provider<LoginModel> mLoginModelProvider) {
    this.mLoginModelProvider = mLoginModelProvider;
  }

  public static MembersInjector<ResetPwdActivity> create(Provider<LoginModel> mLoginModelProvider) {
    return new ResetPwdActivity_MembersInjector(mLoginModelProvider);
  }

  @Override
  public void injectMembers(ResetPwdActivity instance) {
    injectMLoginModel(instance, mLoginModelProvider.get());
  }

  public static void injectMLoginModel(ResetPwdActivity instance, LoginModel mLoginModel) {
    instance.mLoginModel = mLoginModel;
  }
}
