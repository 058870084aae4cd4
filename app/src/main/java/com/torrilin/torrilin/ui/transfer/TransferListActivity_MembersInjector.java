/*
 * Fills the activity's model field from a provider: injectMembers asks the provider for an
 * instance on each call and passes it to injectMTransferModel, which can also be called directly
 * with a model built elsewhere.
 */
package com.torrilin.torrilin.ui.transfer;

import com.torrilin.torrilin.model.TransferModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferListActivity_MembersInjector implements MembersInjector<TransferListActivity> {
  private final Provider<TransferModel> mTransferModelProvider;

  public TransferListActivity_MembersInjector(Provider<TransferModel> mTransferModelProvider) {
    this.mTransferModelProvider = mTransferModelProvider;
  }

  public static MembersInjector<TransferListActivity> create(
      Provider<TransferModel> mTransferModelProvider) {
    return new TransferListActivity_MembersInjector(mTransferModelProvider);
  }

  @Override
  public void injectMembers(TransferListActivity instance) {
    // Each injection calls the provider again, so the provider's scope decides whether two
    // activities share one model.
    injectMTransferModel(instance, mTransferModelProvider.get());
  }

  public static void injectMTransferModel(TransferListActivity instance,
      TransferModel mTransferModel) {
    instance.mTransferModel = mTransferModel;
  }
}
