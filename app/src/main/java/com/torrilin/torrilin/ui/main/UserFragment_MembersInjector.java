/*
 * Dagger member injector for UserFragment: it holds one LoginModel provider, and injectMembers
 * takes an instance from it and writes it straight into the fragment's mLoginModel field.
 */
package com.torrilin.torrilin.ui.main;

import com.torrilin.torrilin.model.LoginModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
  private final Provider<LoginModel> mLoginModelProvider;

  public UserFragment_MembersInjector(Provider<LoginModel> mLoginModelProvider) {
    this.mLoginModelProvider = mLoginModelProvider;
  }

  public static MembersInjector<UserFragment> create(Provider<LoginModel> mLoginModelProvider) {
    return new UserFragment_MembersInjector(mLoginModelProvider);
  }

  @Override
  public void injectMembers(UserFragment instance) {
    // get() is called on every injection, so whether fragments share one LoginModel depends on how
    // the provider is bound.
    injectMLoginModel(instance, mLoginModelProvider.get());
  }

  public static void injectMLoginModel(UserFragment instance, LoginModel mLoginModel) {
    instance.mLoginModel = mLoginModel;
  }
}
