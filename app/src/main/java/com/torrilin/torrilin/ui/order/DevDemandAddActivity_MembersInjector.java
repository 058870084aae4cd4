/*
 * Sets the two model fields of a DevDemandAddActivity. injectMembers takes an OrderModel and an
 * AccurateStockModel from the held providers on each call and writes them through the static
 * setters in that order. create and the constructor only store the providers, so nothing is
 * fetched until injectMembers runs.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.stock.api.AccurateStockModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevDemandAddActivity_MembersInjector implements MembersInjector<DevDemandAddActivity> {
  private final Provider<OrderModel> mOrderModelProvider;

  private final Provider<AccurateStockModel> mAccurateStockModelProvider;

  public DevDemandAddActivity_MembersInjector(Provider<OrderModel> mOrderModelProvider,
      Provider<AccurateStockModel> mAccurateStockModelProvider) {
    this.mOrderModelProvider = mOrderModelProvider;
    this.mAccurateStockModelProvider = mAccurateStockModelProvider;
  }

  public static MembersInjector<DevDemandAddActivity> create(
      Provider<OrderModel> mOrderModelProvider,
      Provider<AccurateStockModel> mAccurateStockModelProvider) {
    return new DevDemandAddActivity_MembersInjector(mOrderModelProvider, mAccurateStockModelProvider);
  }

  @Override
  public void injectMembers(DevDemandAddActivity instance) {
    // The setters assign the activity's fields directly, so those fields must be reachable from
    // this package.
    injectMOrderModel(instance, mOrderModelProvider.get());
    injectMAccurateStockModel(instance, mAccurateStockModelProvider.get());
  }

  public static void injectMOrderModel(DevDemandAddActivity instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }

  public static void injectMAccurateStockModel(DevDemandAddActivity instance,
      AccurateStockModel mAccurateStockModel) {
    instance.mAccurateStockModel = mAccurateStockModel;
  }
}
