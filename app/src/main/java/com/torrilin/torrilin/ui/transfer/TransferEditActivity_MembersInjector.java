package com.torrilin.torrilin.ui.transfer;

import com.torrilin.torrilin.model.TransferModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for TransferEditActivity. It writes mTransferModel straight into the field, so
 * that field cannot be private.
 */
public final class TransferEditActivity_MembersInjector implements MembersInjector<TransferEditActivity> {
  private final Provider<TransferModel> mTransferModelProvider;

  public TransferEditActivity_MembersInjector(Provider<TransferModel> mTransferModelProvider) {
    this.mTransferModelProvider = mTransferModelProvider;
  }

  public static MembersInjector<TransferEditActivity> create(
      Provider<TransferModel> mTransferModelProvider) {
    return new TransferEditActivity_MembersInjector(mTransferModelProvider);
  }

  @Override
  public void injectMembers(TransferEditActivity instance) {
    // A new get() happens on each injection. Whether instances are shared depends on the
    // provider's scope.
    injectMTransferModel(instance, mTransferModelProvider.get());
  }

  public static void injectMTransferModel(TransferEditActivity instance,
      TransferModel mTransferModel) {
    instance.mTransferModel = mTransferModel;
  }
}
