/*
 * Supplies FindCarMapActivity's mCommonModel from a Provider. injectMembers asks the provider for
 * a value each time it is called and assigns it straight to the field, which the activity declares
 * without private so it can be set from this class.
 */
package com.torrilin.torrilin.ui.findcar;

import com.torrilin.torrilin.model.CommonModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindCarMapActivity_MembersInjector implements MembersInjector<FindCarMapActivity> {
  private final Provider<CommonModel> mCommonModelProvider;

  public FindCarMapActivity_MembersInjector(Provider<CommonModel> mCommonModelProvider) {
    this.mCommonModelProvider = mCommonModelProvider;
  }

  public static MembersInjector<FindCarMapActivity> create(
      Provider<CommonModel> mCommonModelProvider) {
    return new FindCarMapActivity_MembersInjector(mCommonModelProvider);
  }

  @Override
  public void injectMembers(FindCarMapActivity instance) {
    // A fresh provider lookup on each injection; whether it returns a shared instance depends on
    // how the provider is bound.
    injectMCommonModel(instance, mCommonModelProvider.get());
  }

  public static void injectMCommonModel(FindCarMapActivity instance, CommonModel mCommonModel) {
    instance.mCommonModel = mCommonModel;
  }
}
