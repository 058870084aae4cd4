/*
 * Fills a BXHandlerActivity's BXModel and CommonModel fields from two Dagger providers.
 * injectMembers asks each provider once, BXModel first, and hands each value to the matching
 * static setter, which assigns the activity's field directly. The static setters can also be
 * called on their own to set a single field without touching the other.
 */
package com.torrilin.torrilin.ui.bx;

import com.torrilin.torrilin.model.BXModel;
import com.torrilin.torrilin.model.CommonModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BXHandlerActivity_MembersInjector implements MembersInjector<BXHandlerActivity> {
  private final Provider<BXModel> mBXModelProvider;

  private final Provider<CommonModel> mCommonModelProvider;

  public BXHandlerActivity_MembersInjector(
      Provider<BXModel> mBXModelProvider, Provider<CommonModel> mCommonModelProvider) {
    this.mBXModelProvider = mBXModelProvider;
    this.mCommonModelProvider = mCommonModelProvider;
  }

  public static MembersInjector<BXHandlerActivity> create(
      Provider<BXModel> mBXModelProvider, Provider<CommonModel> mCommonModelProvider) {
    return new BXHandlerActivity_MembersInjector(mBXModelProvider, mCommonModelProvider);
  }

  @Override
  public void injectMembers(BXHandlerActivity instance) {
    injectMBXModel(instance, mBXModelProvider.get());
    injectMCommonModel(instance, mCommonModelProvider.get());
  }

  public static void injectMBXModel(BXHandlerActivity instance, BXModel mBXModel) {
    instance.mBXModel = mBXModel;
  }

  public static void injectMCommonModel(BXHandlerActivity instance, CommonModel mCommonModel) {
    instance.mCommonModel = mCommonModel;
  }
}
