/*
 * Dagger members injector for MainActivity: it holds a LoginModel provider and, on injectMembers,
 * takes one instance from it and assigns it to the activity's mLoginModel field.
 */
package com.torrilin.torrilin.ui.main;

import com.torrilin.torrilin.model.LoginModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<LoginModel> mLoginModelProvider;

  public MainActivity_MembersInjector(Provider<LoginModel> mLoginModelProvider) {
    this.mLoginModelProvider = mLoginModelProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<LoginModel> mLoginModelProvider) {
    return new MainActivity_MembersInjector(mLoginModelProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectMLoginModel(instance, mLoginModelProvider.get());
  }

  /**
   * Assigns the field directly, so mLoginModel must stay non-private.
   */
  public static void injectMLoginModel(MainActivity instance, LoginModel mLoginModel) {
    instance.mLoginModel = mLoginModel;
  }
}
