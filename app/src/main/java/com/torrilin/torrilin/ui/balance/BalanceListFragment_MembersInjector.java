/*
 * Fills a BalanceListFragment's BalanceModel field, which the fragment's loadData uses for every
 * request, so this must run before the first load. injectMembers takes one model from the provider
 * and passes it to the static setter, which only assigns the field.
 */
package com.torrilin.torrilin.ui.balance;

import com.torrilin.torrilin.model.BalanceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BalanceListFragment_MembersInjector implements MembersInjector<BalanceListFragment> {
  private final Provider<BalanceModel> mBalanceModelProvider;

  public BalanceListFragment_MembersInjector(Provider<BalanceModel> mBalanceModelProvider) {
    this.mBalanceModelProvider = mBalanceModelProvider;
  }

  public static MembersInjector<BalanceListFragment> create(
      Provider<BalanceModel> mBalanceModelProvider) {
    return new BalanceListFragment_MembersInjector(mBalanceModelProvider);
  }

  @Override
  public void injectMembers(BalanceListFragment instance) {
    injectMBalanceModel(instance, mBalanceModelProvider.get());
  }

  public static void injectMBalanceModel(BalanceListFragment instance, BalanceModel mBalanceModel) {
    instance.mBalanceModel = mBalanceModel;
  }
}
