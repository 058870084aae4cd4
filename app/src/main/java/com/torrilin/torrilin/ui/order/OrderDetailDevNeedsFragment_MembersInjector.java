/*
 * Sets a fragment's OrderModel field from a provider. injectMembers takes one value from the
 * provider per call and passes it to the static injectMOrderModel, which assigns it to the
 * fragment's package-visible mOrderModel field.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.OrderModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailDevNeedsFragment_MembersInjector
    implements MembersInjector<OrderDetailDevNeedsFragment> {
  private final Provider<OrderModel> mOrderModelProvider;

  public OrderDetailDevNeedsFragment_MembersInjector(Provider<OrderModel> mOrderModelProvider) {
    this.mOrderModelProvider = mOrderModelProvider;
  }

  /**
   * Wraps the same constructor; the provider is kept and queried only when injectMembers runs.
   */
  public static MembersInjector<OrderDetailDevNeedsFragment> create(
      Provider<OrderModel> mOrderModelProvider) {
    return new OrderDetailDevNeedsFragment_MembersInjector(mOrderModelProvider);
  }

  @Override
  public void injectMembers(OrderDetailDevNeedsFragment instance) {
    injectMOrderModel(instance, mOrderModelProvider.get());
  }

  public static void injectMOrderModel(
      OrderDetailDevNeedsFragment instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }
}
