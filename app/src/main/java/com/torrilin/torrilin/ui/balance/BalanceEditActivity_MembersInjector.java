/*
 * Fills a BalanceEditActivity's BalanceModel field from the provider given at construction.
 * injectMembers fetches one model per call and passes it to the static injectMBalanceModel, which
 * only assigns the field and can be called directly with any model.
 */
package com.torrilin.torrilin.ui.balance;

import com.torrilin.torrilin.model.BalanceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BalanceEditActivity_MembersInjector implements MembersInjector<BalanceEditActivity> {
  private final Provider<BalanceModel> mBalanceModelProvider;

  public BalanceEditActivity_MembersInjector(Provider<BalanceModel> mBalanceModelProvider) {
    this.mBalanceModelProvider = mBalanceModelProvider;
  }

  public static MembersInjector<BalanceEditActivity> create(
      Provider<BalanceModel> mBalanceModelProvider) {
    return new BalanceEditActivity_MembersInjector(mBalanceModelProvider);
  }

  @Override
  public void injectMembers(BalanceEditActivity instance) {
    injectMBalanceModel(instance, mBalanceModelProvider.get());
  }

  public static void injectMBalanceModel(BalanceEditActivity instance, BalanceModel mBalanceModel) {
    instance.mBalanceModel = mBalanceModel;
  }
}
