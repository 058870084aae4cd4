/*
 * Dagger injector that fills OrderListFragment's OrderModel field. injectMembers asks the provider
 * for a value on each call and assigns it directly, so the field must stay visible inside this
 * package.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.OrderModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListFragment_MembersInjector implements MembersInjector<OrderListFragment> {
  private final Provider<OrderModel> mOrderModelProvider;

  public OrderListFragment_MembersInjector(Provider<OrderModel> mOrderModelProvider) {
    this.mOrderModelProvider = mOrderModelProvider;
  }

  public static MembersInjector<OrderListFragment> create(
      Provider<OrderModel> mOrderModelProvider) {
    return new OrderListFragment_MembersInjector(mOrderModelProvider);
  }

  @Override
  public void injectMembers(OrderListFragment instance) {
    injectMOrderModel(instance, mOrderModelProvider.get());
  }

  public static void injectMOrderModel(OrderListFragment instance, OrderModel mOrderModel) {
    // Direct field write; no validation or null check is made here.
    instance.mOrderModel = mOrderModel;
  }
}
