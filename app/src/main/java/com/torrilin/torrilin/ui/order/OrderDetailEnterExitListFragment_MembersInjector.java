/*
 * Sets an OrderDetailEnterExitListFragment's OrderModel from a provider. Each injectMembers call
 * takes one value from the provider and assigns it to the fragment's mOrderModel field through the
 * static injectMOrderModel.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.OrderModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailEnterExitListFragment_MembersInjector
    implements MembersInjector<OrderDetailEnterExitListFragment> {
  private final Provider<OrderModel> mOrderModelProvider;

  public OrderDetailEnterExitListFragment_MembersInjector(Provider<OrderModel> mOrderModelProvider) {
    this.mOrderModelProvider = mOrderModelProvider;
  }

  public static MembersInjector<OrderDetailEnterExitListFragment> create(
      Provider<OrderModel> mOrderModelProvider) {
    return new OrderDetailEnterExitListFragment_MembersInjector(mOrderModelProvider);
  }

  @Override
  public void injectMembers(OrderDetailEnterExitListFragment instance) {
    injectMOrderModel(instance, mOrderModelProvider.get());
  }

  /**
   * Writes the field directly, so it can also be called without creating an injector instance.
   */
  public static void injectMOrderModel(
      OrderDetailEnterExitListFragment instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }
}
