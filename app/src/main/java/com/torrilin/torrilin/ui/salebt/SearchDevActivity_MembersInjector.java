/*
 * Supplies SearchDevActivity's injected BTModel. injectMembers takes one from the wrapped Provider
 * and assigns it to the activity's mBTModel field, which loadData then uses.
 */
package com.torrilin.torrilin.ui.salebt;

import com.torrilin.torrilin.model.BTModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchDevActivity_MembersInjector implements MembersInjector<SearchDevActivity> {
  private final Provider<BTModel> mBTModelProvider;

  public SearchDevActivity_MembersInjector(Provider<BTModel> mBTModelProvider) {
    this.mBTModelProvider = mBTModelProvider;
  }

  public static MembersInjector<SearchDevActivity> create(Provider<BTModel> mBTModelProvider) {
    return new SearchDevActivity_MembersInjector(mBTModelProvider);
  }

  @Override
  public void injectMembers(SearchDevActivity instance) {
    injectMBTModel(instance, mBTModelProvider.get());
  }

  /**
   * Lets the assignment be made with a BTModel already in hand, without going through a Provider.
   */
  public static void injectMBTModel(SearchDevActivity instance, BTModel mBTModel) {
    instance.mBTModel = mBTModel;
  }
}
