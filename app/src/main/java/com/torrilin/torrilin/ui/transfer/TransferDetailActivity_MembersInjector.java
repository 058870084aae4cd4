/*
 * Supplies TransferDetailActivity's TransferModel field from a Provider. create wraps the
 * provider, and each injectMembers call takes one value from it and assigns it through the static
 * injectMTransferModel. That direct assignment needs the field to be non-private and in this
 * package.
 */
package com.torrilin.torrilin.ui.transfer;

import com.torrilin.torrilin.model.TransferModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferDetailActivity_MembersInjector
    implements MembersInjector<TransferDetailActivity> {
  private final Provider<TransferModel> mTransferModelProvider;

  public TransferDetailActivity_MembersInjector(Provider<TransferModel> mTransferModelProvider) {
    this.mTransferModelProvider = mTransferModelProvider;
  }

  public static MembersInjector<TransferDetailActivity> create(
      Provider<TransferModel> mTransferModelProvider) {
    return new TransferDetailActivity_MembersInjector(mTransferModelProvider);
  }

  @Override
  public void injectMembers(TransferDetailActivity instance) {
    // Asks the provider for a value on every injection, so each injected activity gets whatever
    // the provider returns at that moment.
    injectMTransferModel(instance, mTransferModelProvider.get());
  }

  public static void injectMTransferModel(
      TransferDetailActivity instance, TransferModel mTransferModel) {
    instance.mTransferModel = mTransferModel;
  }
}
