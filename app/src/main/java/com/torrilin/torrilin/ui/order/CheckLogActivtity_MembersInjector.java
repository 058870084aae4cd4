/*
 * Dagger members injector that fills CheckLogActivtity's OrderModel field from a provider.
 * injectMembers asks the provider for an instance on every call and passes it to the static
 * setter. The setter writes the field directly, so mOrderModel must stay visible to this package.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.OrderModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckLogActivtity_MembersInjector implements MembersInjector<CheckLogActivtity> {
  private final Provider<OrderModel> mOrderModelProvider;

  public CheckLogActivtity_MembersInjector(Provider<OrderModel> mOrderModelProvider) {
    this.mOrderModelProvider = mOrderModelProvider;
  }

  public static MembersInjector<CheckLogActivtity> create(Provider<OrderModel> mOrderModelProvider) {
    return new CheckLogActivtity_MembersInjector(mOrderModelProvider);
  }

  @Override
  public void injectMembers(CheckLogActivtity instance) {
    injectMOrderModel(instance, mOrderModelProvider.get());
  }

  public static void injectMOrderModel(CheckLogActivtity instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }
}
