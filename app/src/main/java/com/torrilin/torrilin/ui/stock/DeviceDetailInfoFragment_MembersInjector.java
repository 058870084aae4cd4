/*
 * Fills the fragment's stockModel field from a provider; the constructor and create only store the
 * provider, and injectMembers resolves it when a fragment is injected.
 */
package com.torrilin.torrilin.ui.stock;

import com.torrilin.torrilin.model.StockModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceDetailInfoFragment_MembersInjector
    implements MembersInjector<DeviceDetailInfoFragment> {
  private final Provider<StockModel> stockModelProvider;

  public DeviceDetailInfoFragment_MembersInjector(Provider<StockModel> stockModelProvider) {
    this.stockModelProvider = stockModelProvider;
  }

  public static MembersInjector<DeviceDetailInfoFragment> create(
      Provider<StockModel> stockModelProvider) {
    return new DeviceDetailInfoFragment_MembersInjector(stockModelProvider);
  }

  @Override
  public void injectMembers(DeviceDetailInfoFragment instance) {
    // The provider is asked for a StockModel on every injection, and the result is written
    // straight into the package-visible field.
    injectStockModel(instance, stockModelProvider.get());
  }

  public static void injectStockModel(DeviceDetailInfoFragment instance, StockModel stockModel) {
    instance.stockModel = stockModel;
  }
}
