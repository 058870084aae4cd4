/*
 * Sets BalanceAddActivity's mBalanceModel field. injectMembers asks the provider for a value on
 * each call and assigns it straight to the field. The assignment relies on that field being
 * non-private.
 */
package com.torrilin.torrilin.ui.balance;

import com.torrilin.torrilin.model.BalanceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BalanceAddActivity_MembersInjector implements MembersInjector<BalanceAddActivity> {
  private final Provider<BalanceModel> mBalanceModelProvider;

  public BalanceAddActivity_MembersInjector(Provider<BalanceModel> mBalanceModelProvider) {
    this.mBalanceModelProvider = mBalanceModelProvider;
  }

  public static MembersInjector<BalanceAddActivity> create(
      Provider<BalanceModel> mBalanceModelProvider) {
    return new BalanceAddActivity_MembersInjector(mBalanceModelProvider);
  }

  @Override
  public void injectMembers(BalanceAddActivity instance) {
    injectMBalanceModel(instance, mBalanceModelProvider.get());
  }

  public static void injectMBalanceModel(
      BalanceAddActivity instance, BalanceModel mBalanceModel) {
    instance.mBalanceModel = mBalanceModel;
  }
}
