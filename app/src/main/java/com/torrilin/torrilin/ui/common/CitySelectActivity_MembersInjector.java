/*
 * Fills the mOrderModel field of a CitySelectActivity from a Provider given at construction.
 * injectMembers asks the provider for a model and assigns it directly to the package-visible
 * field.
 */
package com.torrilin.torrilin.ui.common;

import com.torrilin.torrilin.model.OrderModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CitySelectActivity_MembersInjector
    implements MembersInjector<CitySelectActivity> {
  private final Provider<OrderModel> mOrderModelProvider;

  public CitySelectActivity_MembersInjector(Provider<OrderModel> mOrderModelProvider) {
    this.mOrderModelProvider = mOrderModelProvider;
  }

  public static MembersInjector<CitySelectActivity> create(
      Provider<OrderModel> mOrderModelProvider) {
    return new CitySelectActivity_MembersInjector(mOrderModelProvider);
  }

  @Override
  public void injectMembers(CitySelectActivity instance) {
    // A model is requested on each call, so sharing depends on the provider's scope.
    injectMOrderModel(instance, mOrderModelProvider.get());
  }

  public static void injectMOrderModel(CitySelectActivity instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }
}
