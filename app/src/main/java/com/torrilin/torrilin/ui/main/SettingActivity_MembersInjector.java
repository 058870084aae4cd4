/*
 * Dagger member injector for SettingActivity: injectMembers asks the stored Provider for a
 * LoginModel at call time and assigns it to mLoginModel through the static injectMLoginModel, so
 * the field is set only when injection runs.
 */
package com.torrilin.torrilin.ui.main;

import com.torrilin.torrilin.model.LoginModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<LoginModel> mLoginModelProvider;

  public SettingActivity_MembersInjector(Provider<LoginModel> mLoginModelProvider) {
    this.mLoginModelProvider = mLoginModelProvider;
  }

  public static MembersInjector<SettingActivity> create(Provider<LoginModel> mLoginModelProvider) {
    return new SettingActivity_MembersInjector(mLoginModelProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    injectMLoginModel(instance, mLoginModelProvider.get());
  }

  public static void injectMLoginModel(SettingActivity instance, LoginModel mLoginModel) {
    instance.mLoginModel = mLoginModel;
  }
}
