/*
 * Puts the AccurateStockModel into the activity: injectMembers takes one instance from the
 * provider on each call and assigns it straight to the activity's field. That direct assignment is
 * why the field cannot be private.
 */
package com.torrilin.torrilin.stock.ui;

import com.torrilin.torrilin.stock.api.AccurateStockModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockDeviceListActivity_MembersInjector implements MembersInjector<StockDeviceListActivity> {
  private final Provider<AccurateStockModel> mAccurateStockModelProvider;

  public StockDeviceListActivity_MembersInjector(Provider<AccurateStockModel> mAccurateStockModelProvider) {
    this.mAccurateStockModelProvider = mAccurateStockModelProvider;
  }

  public static MembersInjector<StockDeviceListActivity> create(Provider<AccurateStockModel> mAccurateStockModelProvider) {
    return new StockDeviceListActivity_MembersInjector(mAccurateStockModelProvider);
  }

  @Override
  public void injectMembers(StockDeviceListActivity instance) {
    // Each injection asks the provider again, so whether activities share a model depends on how
    // the provider is scoped.
    injectMAccurateStockModel(instance, mAccurateStockModelProvider.get());
  }

  public static void injectMAccurateStockModel(StockDeviceListActivity instance, AccurateStockModel mAccurateStockModel) {
    instance.mAccurateStockModel = mAccurateStockModel;
  }
}
