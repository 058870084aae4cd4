/*
 * Fills an SALEBTActivity's mCommonModel and mBTModel fields from two Dagger providers.
 * injectMembers takes one value from each provider, CommonModel first and then BTModel, and passes
 * it to a static setter. The static setters can also be called on their own with values supplied
 * directly.
 */
package com.torrilin.torrilin.ui.salebt;

import com.torrilin.torrilin.model.BTModel;
import com.torrilin.torrilin.model.CommonModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SALEBTActivity_MembersInjector implements MembersInjector<SALEBTActivity> {
  private final Provider<CommonModel> mCommonModelProvider;

  private final Provider<BTModel> mBTModelProvider;

  public SALEBTActivity_MembersInjector(Provider<CommonModel> mCommonModelProvider, Provider<BTModel> mBTModelProvider) {
    this.mCommonModelProvider = mCommonModelProvider;
    this.mBTModelProvider = mBTModelProvider;
  }

  /**
   * A static factory that gives the same result as calling the constructor with the two providers.
   */
  public static MembersInjector<SALEBTActivity> create(Provider<CommonModel> mCommonModelProvider, Provider<BTModel> mBTModelProvider) {
    return new SALEBTActivity_MembersInjector(mCommonModelProvider, mBTModelProvider);
  }

  @Override
  public void injectMembers(SALEBTActivity instance) {
    // Each call asks every provider again, so whether the activity gets a shared or a fresh
    // instance depends on how that provider is scoped.
    injectMCommonModel(instance, mCommonModelProvider.get());
    injectMBTModel(instance, mBTModelProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so it stores whatever value it is given.
   */
  public static void injectMCommonModel(SALEBTActivity instance, CommonModel mCommonModel) {
    instance.mCommonModel = mCommonModel;
  }

  public static void injectMBTModel(SALEBTActivity instance, BTModel mBTModel) {
    instance.mBTModel = mBTModel;
  }
}
