/*
 * Dagger members injector that fills HandlerDevListActivity's two @Inject fields from providers.
 * injectMembers calls get() on each provider and assigns the results through static helpers. The
 * helpers write package-visible fields directly, which is why this class sits in the activity's
 * package.
 */
package com.torrilin.torrilin.ui.devices;

import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.StockModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HandlerDevListActivity_MembersInjector implements MembersInjector<HandlerDevListActivity> {
  private final Provider<DevEnterModel> mDevEnterModelProvider;

  private final Provider<StockModel> mStockModelProvider;

  public HandlerDevListActivity_MembersInjector(Provider<DevEnterModel> mDevEnterModelProvider, Provider<StockModel> mStockModelProvider) {  
    this.mDevEnterModelProvider = mDevEnterModelProvider;
    this.mStockModelProvider = mStockModelProvider;
  }

  public static MembersInjector<HandlerDevListActivity> create(Provider<DevEnterModel> mDevEnterModelProvider, Provider<StockModel> mStockModelProvider) {  
      return new HandlerDevListActivity_MembersInjector(mDevEnterModelProvider, mStockModelProvider);
  }

  /**
   * Each call asks each provider again; whether the same instance comes back depends on how the
   * provider is scoped.
   */
  @Override
  public void injectMembers(HandlerDevListActivity instance) {  
    injectMDevEnterModel(instance, mDevEnterModelProvider.get());
    injectMStockModel(instance, mStockModelProvider.get());
  }

  /**
   * Static so a field can be set without building an injector instance.
   */
  public static void injectMDevEnterModel(HandlerDevListActivity instance, DevEnterModel mDevEnterModel) {
    instance.mDevEnterModel = mDevEnterModel;
  }

  public static void injectMStockModel(HandlerDevListActivity instance, StockModel mStockModel) {
    instance.mStockModel = mStockModel;
  }
}
