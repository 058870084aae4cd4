/*
 * Fills the activity's CommonModel dependency: injectMembers takes a fresh value from the provider
 * on each call and writes it directly into the package-visible mCommonModel field, which is why
 * that field cannot be private.
 */
package com.torrilin.torrilin.ui.web;

import com.torrilin.torrilin.model.CommonModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElectronTagWebActivity_MembersInjector implements MembersInjector<ElectronTagWebActivity>{
  private final Provider<CommonModel> mCommonModelProvider;

  public ElectronTagWebActivity_MembersInjector(Provider<CommonModel> mCommonModelProvider) {  
    this.mCommonModelProvider = mCommonModelProvider;
  }

  public static MembersInjector<ElectronTagWebActivity> create(Provider<CommonModel> mCommonModelProvider) {  
      return new ElectronTagWebActivity_MembersInjector(mCommonModelProvider);
  }

  @Override
  public void injectMembers(ElectronTagWebActivity instance) {  
    injectMCommonModel(instance, mCommonModelProvider.get());
  }

  /**
   * A static form, so a caller that already has a CommonModel can set the field without a
   * provider.
   */
  public static void injectMCommonModel(ElectronTagWebActivity instance, CommonModel mCommonModel) {  
    instance.mCommonModel = mCommonModel;
  }
}
