/*
 * Fills the mOrderModel field of an AccountManagerSelectActivity from a Provider held since
 * construction. injectMembers requests a model and assigns it directly, so the field must stay
 * visible within this package.
 */
package com.torrilin.torrilin.ui.common;

import com.torrilin.torrilin.model.OrderModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountManagerSelectActivity_MembersInjector
    implements MembersInjector<AccountManagerSelectActivity> {
  private final Provider<OrderModel> mOrderModelProvider;

  public AccountManagerSelectActivity_MembersInjector(Provider<OrderModel> mOrderModelProvider) {
    this.mOrderModelProvider = mOrderModelProvider;
  }

  public static MembersInjector<AccountManagerSelectActivity> create(
      Provider<OrderModel> mOrderModelProvider) {
    return new AccountManagerSelectActivity_MembersInjector(mOrderModelProvider);
  }

  @Override
  public void injectMembers(AccountManagerSelectActivity instance) {
    // The provider is asked on every call, so whether activities share a model depends on its
    // scope.
    injectMOrderModel(instance, mOrderModelProvider.get());
  }

  public static void injectMOrderModel(AccountManagerSelectActivity instance,
      OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }
}
