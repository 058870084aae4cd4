/*
 * Fills the three model fields of a BXActivity from Dagger providers. The constructor and the
 * static create factory only store the providers. injectMembers asks each provider for a value and
 * passes it to the matching static setter, which writes it straight into the activity's field. The
 * activity's code must not read these fields before injection has run, because nothing in this
 * class sets them any other way.
 */
package com.torrilin.torrilin.ui.bx;

import com.torrilin.torrilin.model.BXModel;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.stock.api.AccurateStockModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BXActivity_MembersInjector implements MembersInjector<BXActivity> {
  private final Provider<CommonModel> mCommonModelProvider;

  private final Provider<BXModel> mBXModelProvider;

  private final Provider<AccurateStockModel> mAccurateStockModelProvider;

  public BXActivity_MembersInjector(
      Provider<CommonModel> mCommonModelProvider,
      Provider<BXModel> mBXModelProvider,
      Provider<AccurateStockModel> mAccurateStockModelProvider) {
    this.mCommonModelProvider = mCommonModelProvider;
    this.mBXModelProvider = mBXModelProvider;
    this.mAccurateStockModelProvider = mAccurateStockModelProvider;
  }

  public static MembersInjector<BXActivity> create(
      Provider<CommonModel> mCommonModelProvider,
      Provider<BXModel> mBXModelProvider,
      Provider<AccurateStockModel> mAccurateStockModelProvider) {
    return new BXActivity_MembersInjector(
        mCommonModelProvider, mBXModelProvider, mAccurateStockModelProvider);
  }

  @Override
  public void injectMembers(BXActivity instance) {
    // Values are fetched in this order: CommonModel, then BXModel, then AccurateStockModel. Each
    // provider is asked once per call, so whether two activities share an instance depends on the
    // provider's scope.
    injectMCommonModel(instance, mCommonModelProvider.get());
    injectMBXModel(instance, mBXModelProvider.get());
    injectMAccurateStockModel(instance, mAccurateStockModelProvider.get());
  }

  public static void injectMCommonModel(BXActivity instance, CommonModel mCommonModel) {
    instance.mCommonModel = mCommonModel;
  }

  public static void injectMBXModel(BXActivity instance, BXModel mBXModel) {
    instance.mBXModel = mBXModel;
  }

  public static void injectMAccurateStockModel(BXActivity instance, AccurateStockModel mAccurateStockModel) {
    instance.mAccurateStockModel = mAccurateStockModel;
  }
}
