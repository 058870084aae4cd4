/*
 * Assigns ChangeDevActivity's two injected fields, the order model and the stock model. It holds
 * one Provider per field, and injectMembers takes a value from each and writes it straight into
 * the instance's package-visible fields.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.stock.api.AccurateStockModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeDevActivity_MembersInjector implements MembersInjector<ChangeDevActivity> {
  private final Provider<OrderModel> mOrderModelProvider;

  private final Provider<AccurateStockModel> mAccurateStockModelProvider;

  public ChangeDevActivity_MembersInjector(
      Provider<OrderModel> mOrderModelProvider,
      Provider<AccurateStockModel> mAccurateStockModelProvider) {
    this.mOrderModelProvider = mOrderModelProvider;
    this.mAccurateStockModelProvider = mAccurateStockModelProvider;
  }

  public static MembersInjector<ChangeDevActivity> create(
      Provider<OrderModel> mOrderModelProvider,
      Provider<AccurateStockModel> mAccurateStockModelProvider) {
    return new ChangeDevActivity_MembersInjector(mOrderModelProvider, mAccurateStockModelProvider);
  }

  @Override
  public void injectMembers(ChangeDevActivity instance) {
    // Both fields are set on every call, in this order, from whatever each provider returns at
    // that moment.
    injectMOrderModel(instance, mOrderModelProvider.get());
    injectMAccurateStockModel(instance, mAccurateStockModelProvider.get());
  }

  public static void injectMOrderModel(
      ChangeDevActivity instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }

  public static void injectMAccurateStockModel(
      ChangeDevActivity instance, AccurateStockModel mAccurateStockModel) {
    instance.mAccurateStockModel = mAccurateStockModel;
  }
}
