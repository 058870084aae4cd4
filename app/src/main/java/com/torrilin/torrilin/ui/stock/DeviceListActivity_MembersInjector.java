/*
 * Fills DeviceListActivity's mStockModel with the StockModel the Provider returns, asking the
 * Provider each time injectMembers runs.
 */
package com.torrilin.torrilin.ui.stock;

import com.torrilin.torrilin.model.StockModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceListActivity_MembersInjector
    implements MembersInjector<DeviceListActivity> {
  private final Provider<StockModel> mStockModelProvider;

  public DeviceListActivity_MembersInjector(Provider<StockModel> mStockModelProvider) {
    this.mStockModelProvider = mStockModelProvider;
  }

  public static MembersInjector<DeviceListActivity> create(
      Provider<StockModel> mStockModelProvider) {
    return new DeviceListActivity_MembersInjector(mStockModelProvider);
  }

  @Override
  public void injectMembers(DeviceListActivity instance) {
    injectMStockModel(instance, mStockModelProvider.get());
  }

  /**
   * Assigns the field directly, which works because mStockModel is package-private and this class
   * is in the same package.
   */
  public static void injectMStockModel(DeviceListActivity instance, StockModel mStockModel) {
    instance.mStockModel = mStockModel;
  }
}
