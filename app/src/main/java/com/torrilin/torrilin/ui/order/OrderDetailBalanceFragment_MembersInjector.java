/*
 * Supplies an OrderDetailBalanceFragment with its BalanceModel. injectMembers asks the provider
 * for a value on each call and assigns it to the fragment's package-visible field.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.BalanceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailBalanceFragment_MembersInjector implements MembersInjector<OrderDetailBalanceFragment> {
  private final Provider<BalanceModel> mBalanceModelProvider;

  public OrderDetailBalanceFragment_MembersInjector(Provider<BalanceModel> mBalanceModelProvider) {
    this.mBalanceModelProvider = mBalanceModelProvider;
  }

  public static MembersInjector<OrderDetailBalanceFragment> create(Provider<BalanceModel> mBalanceModelProvider) {
    return new OrderDetailBalanceFragment_MembersInjector(mBalanceModelProvider);
  }

  @Override
  public void injectMembers(OrderDetailBalanceFragment instance) {
    injectMBalanceModel(instance, mBalanceModelProvider.get());
  }

  /**
   * Static so a component can assign the model without an injector instance.
   */
  public static void injectMBalanceModel(OrderDetailBalanceFragment instance, BalanceModel mBalanceModel) {
    instance.mBalanceModel = mBalanceModel;
  }
}
