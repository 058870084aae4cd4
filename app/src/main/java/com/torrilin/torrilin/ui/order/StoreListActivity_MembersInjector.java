/*
 * Sets the LoginModel field on a StoreListActivity: injectMembers takes one instance from the
 * provider given at construction and hands it to the static setter, which writes the field
 * directly.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.LoginModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreListActivity_MembersInjector implements MembersInjector<StoreListActivity> {
  private final Provider<LoginModel> mLoginModelProvider;

  public StoreListActivity_MembersInjector(Provider<LoginModel> mLoginModelProvider) {
    this.mLoginModelProvider = mLoginModelProvider;
  }

  public static MembersInjector<StoreListActivity> create(Provider<LoginModel> mLoginModelProvider) {
    return new StoreListActivity_MembersInjector(mLoginModelProvider);
  }

  @Override
  public void injectMembers(StoreListActivity instance) {
    // The provider is asked again on every call, so whether activities share one LoginModel
    // depends on how the provider is scoped.
    injectMLoginModel(instance, mLoginModelProvider.get());
  }

  public static void injectMLoginModel(StoreListActivity instance, LoginModel mLoginModel) {
    instance.mLoginModel = mLoginModel;
  }
}
