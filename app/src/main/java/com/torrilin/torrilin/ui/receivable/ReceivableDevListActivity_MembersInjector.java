/*
 * Gives a ReceivableDevListActivity its ReceivableModel. injectMembers calls the provider's get()
 * on each injection and writes the result into the activity's package-visible field through the
 * static helper, which can also be called alone.
 */
package com.torrilin.torrilin.ui.receivable;

import com.torrilin.torrilin.model.ReceivableModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceivableDevListActivity_MembersInjector
        implements MembersInjector<ReceivableDevListActivity> {
  private final Provider<ReceivableModel> mReceivableModelProvider;

  public ReceivableDevListActivity_MembersInjector(
      Provider<ReceivableModel> mReceivableModelProvider) {
    this.mReceivableModelProvider = mReceivableModelProvider;
  }

  public static MembersInjector<ReceivableDevListActivity> create(
      Provider<ReceivableModel> mReceivableModelProvider) {
    return new ReceivableDevListActivity_MembersInjector(mReceivableModelProvider);
  }

  @Override
  public void injectMembers(ReceivableDevListActivity instance) {
    // Whether activities share one ReceivableModel is decided by the provider's scope, not by this
    // class.
    injectMReceivableModel(instance, mReceivableModelProvider.get());
  }

  public static void injectMReceivableModel(
          ReceivableDevListActivity instance, ReceivableModel mReceivableModel) {
    instance.mReceivableModel = mReceivableModel;
  }
}
