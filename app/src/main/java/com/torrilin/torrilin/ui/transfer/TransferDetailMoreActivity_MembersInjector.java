/*
 * Sets the TransferModel field of a TransferDetailMoreActivity. create only wraps the constructor
 * around a Provider. Each injectMembers call takes one value from that provider and passes it to
 * the static injectMTransferModel, which assigns the field directly.
 */
package com.torrilin.torrilin.ui.transfer;

import com.torrilin.torrilin.model.TransferModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferDetailMoreActivity_MembersInjector implements MembersInjector<TransferDetailMoreActivity> {
  private final Provider<TransferModel> mTransferModelProvider;

  public TransferDetailMoreActivity_MembersInjector(Provider<TransferModel> mTransferModelProvider) {
    this.mTransferModelProvider = mTransferModelProvider;
  }

  public static MembersInjector<TransferDetailMoreActivity> create(Provider<TransferModel> mTransferModelProvider) {
    return new TransferDetailMoreActivity_MembersInjector(mTransferModelProvider);
  }

  @Override
  public void injectMembers(TransferDetailMoreActivity instance) {
    // Calls provider.get() on every injection, so the provider's binding decides whether
    // activities share one model.
    injectMTransferModel(instance, mTransferModelProvider.get());
  }

  public static void injectMTransferModel(TransferDetailMoreActivity instance,
      TransferModel mTransferModel) {
    instance.mTransferModel = mTransferModel;
  }
}
