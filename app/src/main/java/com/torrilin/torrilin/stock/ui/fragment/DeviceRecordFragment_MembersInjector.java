/*
 * Fills the two model fields of a DeviceRecordFragment, one from each of two providers that are
 * held for the injector's lifetime. Each injectMembers call asks both providers for a value and
 * writes it straight into the fragment. The static create method builds the injector, and the
 * static per-field methods can also be called on their own.
 */
package com.torrilin.torrilin.stock.ui.fragment;

import com.torrilin.torrilin.model.ZBBYModel;
import com.torrilin.torrilin.stock.api.AccurateStockModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceRecordFragment_MembersInjector implements MembersInjector<DeviceRecordFragment> {
  private final Provider<AccurateStockModel> mAccurateStockModelProvider;

  private final Provider<ZBBYModel> mZBBYmodelProvider;

  public DeviceRecordFragment_MembersInjector(
      Provider<AccurateStockModel> mAccurateStockModelProvider,
      Provider<ZBBYModel> mZBBYmodelProvider) {
    this.mAccurateStockModelProvider = mAccurateStockModelProvider;
    this.mZBBYmodelProvider = mZBBYmodelProvider;
  }

  public static MembersInjector<DeviceRecordFragment> create(
      Provider<AccurateStockModel> mAccurateStockModelProvider,
      Provider<ZBBYModel> mZBBYmodelProvider) {
    return new DeviceRecordFragment_MembersInjector(
        mAccurateStockModelProvider, mZBBYmodelProvider);
  }

  @Override
  public void injectMembers(DeviceRecordFragment instance) {
    // The stock model is set before the other model, and get() runs again on every call, so each
    // injection takes a current value from each provider.
    injectMAccurateStockModel(instance, mAccurateStockModelProvider.get());
    injectMZBBYmodel(instance, mZBBYmodelProvider.get());
  }

  public static void injectMAccurateStockModel(
      DeviceRecordFragment instance, AccurateStockModel mAccurateStockModel) {
    // Plain field assignment only compiles because the field is not private and the fragment
    // shares this package.
    instance.mAccurateStockModel = mAccurateStockModel;
  }

  public static void injectMZBBYmodel(
      DeviceRecordFragment instance, ZBBYModel mZBBYmodel) {
    instance.mZBBYmodel = mZBBYmodel;
  }
}
