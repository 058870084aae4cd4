/*
 * Supplies an OrderDetailDevListFragment with its OrderModel: injectMembers asks the provider for
 * a value on each call and passes it to the static setter, which writes the package-visible
 * mOrderModel field directly.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.OrderModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailDevListFragment_MembersInjector implements MembersInjector<OrderDetailDevListFragment> {
  private final Provider<OrderModel> mOrderModelProvider;

  public OrderDetailDevListFragment_MembersInjector(Provider<OrderModel> mOrderModelProvider) {
    this.mOrderModelProvider = mOrderModelProvider;
  }

  public static MembersInjector<OrderDetailDevListFragment> create(Provider<OrderModel> mOrderModelProvider) {
      return new OrderDetailDevListFragment_MembersInjector(mOrderModelProvider);
  }

  @Override
  public void injectMembers(OrderDetailDevListFragment instance) {
    injectMOrderModel(instance, mOrderModelProvider.get());
  }

  /**
   * Static, so a caller can set the field without building an injector; the value is assigned as
   * given, with no null check.
   */
  public static void injectMOrderModel(OrderDetailDevListFragment instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }
}
