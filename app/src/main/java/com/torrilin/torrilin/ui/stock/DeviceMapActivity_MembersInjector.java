/*
 * Sets DeviceMapActivity's mStockModel from a Provider. Each injectMembers call asks the provider
 * for a StockModel and writes it straight into the field through injectMStockModel. Because the
 * field is assigned directly, mStockModel must stay non-private and in this package.
 */
package com.torrilin.torrilin.ui.stock;

import com.torrilin.torrilin.model.StockModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceMapActivity_MembersInjector implements MembersInjector<DeviceMapActivity> {
  private final Provider<StockModel> mStockModelProvider;

  public DeviceMapActivity_MembersInjector(Provider<StockModel> mStockModelProvider) {
    this.mStockModelProvider = mStockModelProvider;
  }

  public static MembersInjector<DeviceMapActivity> create(Provider<StockModel> mStockModelProvider) {
    return new DeviceMapActivity_MembersInjector(mStockModelProvider);
  }

  @Override
  public void injectMembers(DeviceMapActivity instance) {
    injectMStockModel(instance, mStockModelProvider.get());
  }

  public static void injectMStockModel(DeviceMapActivity instance, StockModel mStockModel) {
    instance.mStockModel = mStockModel;
  }
}
