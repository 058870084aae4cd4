/*
 * Injects FunctionFragment's two model fields. injectMembers gets one instance from each Provider
 * and assigns it through the static helpers, which write the package-private fields directly.
 */
package com.torrilin.torrilin.ui.main;

import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.LoginModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FunctionFragment_MembersInjector implements MembersInjector<FunctionFragment> {
  private final Provider<LoginModel> mLoginModelProvider;

  private final Provider<CommonModel> mCommonModelProvider;

  public FunctionFragment_MembersInjector(Provider<LoginModel> mLoginModelProvider, Provider<CommonModel> mCommonModelProvider) {
    this.mLoginModelProvider = mLoginModelProvider;
    this.mCommonModelProvider = mCommonModelProvider;
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<FunctionFragment> create(Provider<LoginModel> mLoginModelProvider, Provider<CommonModel> mCommonModelProvider) {
    return new FunctionFragment_MembersInjector(mLoginModelProvider, mCommonModelProvider);
  }

  @Override
  public void injectMembers(FunctionFragment instance) {
    // The providers are queried on every injectMembers call, so whether the fragment gets a shared
    // model or a fresh one depends on the providers' scope.
    injectMLoginModel(instance, mLoginModelProvider.get());
    injectMCommonModel(instance, mCommonModelProvider.get());
  }

  public static void injectMLoginModel(FunctionFragment instance, LoginModel mLoginModel) {
    instance.mLoginModel = mLoginModel;
  }

  public static void injectMCommonModel(FunctionFragment instance, CommonModel mCommonModel) {
    instance.mCommonModel = mCommonModel;
  }
}
