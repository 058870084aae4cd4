/*
 * Dagger members injector that fills the fragment's injected receivable model field: injectMembers
 * asks the provider for a model on each call and writes it through the static helper, which can
 * also be called directly with a ready model.
 */
package com.torrilin.torrilin.ui.receivable;

import com.torrilin.torrilin.model.ReceivableModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceivableListFragment_MembersInjector implements MembersInjector<ReceivableListFragment> {
  private final Provider<ReceivableModel> mReceivableModelProvider;

  public ReceivableListFragment_MembersInjector(Provider<ReceivableModel> mReceivableModelProvider) {
    this.mReceivableModelProvider = mReceivableModelProvider;
  }

  public static MembersInjector<ReceivableListFragment> create(Provider<ReceivableModel> mReceivableModelProvider) {
    return new ReceivableListFragment_MembersInjector(mReceivableModelProvider);
  }

  @Override
  public void injectMembers(ReceivableListFragment instance) {
    injectMReceivableModel(instance, mReceivableModelProvider.get());
  }

  /**
   * Writes the field directly, which works because it is package-visible and this class shares the
   * fragment's package.
   */
  public static void injectMReceivableModel(ReceivableListFragment instance, ReceivableModel mReceivableModel) {
    instance.mReceivableModel = mReceivableModel;
  }
}
