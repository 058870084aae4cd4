/*
 * Supplies a BalanceDevListActivity with its OrderModel and BalanceModel by writing them straight
 * into the activity's fields. Both providers are held from construction. injectMembers pulls one
 * value from each, the order model first, and hands each to a static setter that callers can also
 * use on its own.
 */
package com.torrilin.torrilin.ui.balance;

import com.torrilin.torrilin.model.BalanceModel;
import com.torrilin.torrilin.model.OrderModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BalanceDevListActivity_MembersInjector implements MembersInjector<BalanceDevListActivity> {
  private final Provider<OrderModel> mOrderModelProvider;

  private final Provider<BalanceModel> mBalanceModelProvider;

  public BalanceDevListActivity_MembersInjector(Provider<OrderModel> mOrderModelProvider,
      Provider<BalanceModel> mBalanceModelProvider) {
    this.mOrderModelProvider = mOrderModelProvider;
    this.mBalanceModelProvider = mBalanceModelProvider;
  }

  public static MembersInjector<BalanceDevListActivity> create(
      Provider<OrderModel> mOrderModelProvider, Provider<BalanceModel> mBalanceModelProvider) {
    return new BalanceDevListActivity_MembersInjector(mOrderModelProvider, mBalanceModelProvider);
  }

  @Override
  public void injectMembers(BalanceDevListActivity instance) {
    // Each call asks the providers again, so whether the activity gets a shared model or a fresh
    // one depends on how the providers were bound.
    injectMOrderModel(instance, mOrderModelProvider.get());
    injectMBalanceModel(instance, mBalanceModelProvider.get());
  }

  public static void injectMOrderModel(BalanceDevListActivity instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }

  public static void injectMBalanceModel(BalanceDevListActivity instance,
      BalanceModel mBalanceModel) {
    instance.mBalanceModel = mBalanceModel;
  }
}
