/*
 * Sets BTActivity's mCommonModel and mBTModel fields from two Dagger providers. The constructor or
 * create stores the providers, and injectMembers asks each one for a value at call time, then
 * assigns it through the static inject methods. Those static methods can also be called directly
 * with ready instances.
 */
package com.torrilin.torrilin.ui.bt;

import com.torrilin.torrilin.model.BTModel;
import com.torrilin.torrilin.model.CommonModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BTActivity_MembersInjector implements MembersInjector<BTActivity> {
  private final Provider<CommonModel> mCommonModelProvider;

  private final Provider<BTModel> mBTModelProvider;

  public BTActivity_MembersInjector(
      Provider<CommonModel> mCommonModelProvider, Provider<BTModel> mBTModelProvider) {
    this.mCommonModelProvider = mCommonModelProvider;
    this.mBTModelProvider = mBTModelProvider;
  }

  public static MembersInjector<BTActivity> create(
      Provider<CommonModel> mCommonModelProvider, Provider<BTModel> mBTModelProvider) {
    return new BTActivity_MembersInjector(mCommonModelProvider, mBTModelProvider);
  }

  @Override
  public void injectMembers(BTActivity instance) {
    // CommonModel is set before BTModel, and each provider's get runs again on every injection.
    injectMCommonModel(instance, mCommonModelProvider.get());
    injectMBTModel(instance, mBTModelProvider.get());
  }

  public static void injectMCommonModel(BTActivity instance, CommonModel mCommonModel) {
    instance.mCommonModel = mCommonModel;
  }

  public static void injectMBTModel(BTActivity instance, BTModel mBTModel) {
    instance.mBTModel = mBTModel;
  }
}
