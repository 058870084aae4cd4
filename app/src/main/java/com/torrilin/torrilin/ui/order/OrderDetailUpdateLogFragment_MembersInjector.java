/*
 * Dagger members injector that sets the fragment's OrderModel field from a provider. injectMembers
 * asks the provider for a value on each call, so whether fragments share one model depends on that
 * provider. The field is package-private, which is why this class sits in the same package.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.OrderModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailUpdateLogFragment_MembersInjector implements MembersInjector<OrderDetailUpdateLogFragment> {
  private final Provider<OrderModel> mOrderModelProvider;

  public OrderDetailUpdateLogFragment_MembersInjector(Provider<OrderModel> mOrderModelProvider) {
    this.mOrderModelProvider = mOrderModelProvider;
  }

  public static MembersInjector<OrderDetailUpdateLogFragment> create(Provider<OrderModel> mOrderModelProvider) {
    return new OrderDetailUpdateLogFragment_MembersInjector(mOrderModelProvider);
  }

  @Override
  public void injectMembers(OrderDetailUpdateLogFragment instance) {
    injectMOrderModel(instance, mOrderModelProvider.get());
  }

  public static void injectMOrderModel(OrderDetailUpdateLogFragment instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }
}
