/*
 * Supplies an OrderDetailDevDetailActivity with its OrderModel: injectMembers asks the provider
 * for a value on each call and passes it to the static setter, which writes the package-visible
 * mOrderModel field directly.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.OrderModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailDevDetailActivity_MembersInjector implements MembersInjector<OrderDetailDevDetailActivity> {
  private final Provider<OrderModel> mOrderModelProvider;

  public OrderDetailDevDetailActivity_MembersInjector(Provider<OrderModel> mOrderModelProvider) {
    this.mOrderModelProvider = mOrderModelProvider;
  }

  public static MembersInjector<OrderDetailDevDetailActivity> create(Provider<OrderModel> mOrderModelProvider) {
      return new OrderDetailDevDetailActivity_MembersInjector(mOrderModelProvider);
  }

  @Override
  public void injectMembers(OrderDetailDevDetailActivity instance) {
    injectMOrderModel(instance, mOrderModelProvider.get());
  }

  /**
   * Static, so a caller can set the field without building an injector; the value is assigned as
   * given, with no null check.
   */
  public static void injectMOrderModel(OrderDetailDevDetailActivity instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }
}
