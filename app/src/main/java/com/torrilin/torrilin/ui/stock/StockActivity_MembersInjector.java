/*
 * Fills the activity's injected StockModel field. create wraps a provider, and injectMembers asks
 * that provider for an instance on each call. It assigns the instance through the static
 * injectMStockModel, which writes the field directly, so the field must not be private.
 */
package com.torrilin.torrilin.ui.stock;

import com.torrilin.torrilin.model.StockModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockActivity_MembersInjector implements MembersInjector<StockActivity> {
  private final Provider<StockModel> mStockModelProvider;

  public StockActivity_MembersInjector(Provider<StockModel> mStockModelProvider) {
    this.mStockModelProvider = mStockModelProvider;
  }

  public static MembersInjector<StockActivity> create(Provider<StockModel> mStockModelProvider) {
    return new StockActivity_MembersInjector(mStockModelProvider);
  }

  @Override
  public void injectMembers(StockActivity instance) {
    injectMStockModel(instance, mStockModelProvider.get());
  }

  public static void injectMStockModel(StockActivity instance, StockModel mStockModel) {
    instance.mStockModel = mStockModel;
  }
}
