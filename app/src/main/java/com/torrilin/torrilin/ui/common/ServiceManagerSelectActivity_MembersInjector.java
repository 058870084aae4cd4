/*
 * Sets ServiceManagerSelectActivity's stock model field. injectMembers gets a value from the
 * Provider stored at construction and hands it to the static injectMAccrateStockModel, which
 * assigns it directly to the activity's package-visible field. create is a static factory that
 * wraps the same constructor.
 */
package com.torrilin.torrilin.ui.common;

import com.torrilin.torrilin.stock.api.AccurateStockModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceManagerSelectActivity_MembersInjector
    implements MembersInjector<ServiceManagerSelectActivity> {
  private final Provider<AccurateStockModel> mAccrateStockModelProvider;

  public ServiceManagerSelectActivity_MembersInjector(
      Provider<AccurateStockModel> mAccrateStockModelProvider) {
    this.mAccrateStockModelProvider = mAccrateStockModelProvider;
  }

  public static MembersInjector<ServiceManagerSelectActivity> create(
      Provider<AccurateStockModel> mAccrateStockModelProvider) {
    return new ServiceManagerSelectActivity_MembersInjector(mAccrateStockModelProvider);
  }

  @Override
  public void injectMembers(ServiceManagerSelectActivity instance) {
    // A value is fetched from the provider on every call.
    injectMAccrateStockModel(instance, mAccrateStockModelProvider.get());
  }

  public static void injectMAccrateStockModel(ServiceManagerSelectActivity instance,
      AccurateStockModel mAccrateStockModel) {
    instance.mAccrateStockModel = mAccrateStockModel;
  }
}
