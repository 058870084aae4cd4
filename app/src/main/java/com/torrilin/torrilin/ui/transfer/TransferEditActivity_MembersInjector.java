/*
 * Sets TransferEditActivity's two injected fields. create only wraps the constructor around the
 * two Providers. injectMembers takes one value from each provider and assigns the TransferModel
 * and then the CommonModel through static helpers, which can also be called one at a time for a
 * single field.
 */
package com.torrilin.torrilin.ui.transfer;

import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.TransferModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferEditActivity_MembersInjector implements MembersInjector<TransferEditActivity> {
  private final Provider<TransferModel> mTransferModelProvider;

  private final Provider<CommonModel> mCommonModelProvider;

  public TransferEditActivity_MembersInjector(Provider<TransferModel> mTransferModelProvider,
      Provider<CommonModel> mCommonModelProvider) {
    this.mTransferModelProvider = mTransferModelProvider;
    this.mCommonModelProvider = mCommonModelProvider;
  }

  public static MembersInjector<TransferEditActivity> create(
      Provider<TransferModel> mTransferModelProvider, Provider<CommonModel> mCommonModelProvider) {
    return new TransferEditActivity_MembersInjector(mTransferModelProvider, mCommonModelProvider);
  }

  @Override
  public void injectMembers(TransferEditActivity instance) {
    // Both providers are asked on every injection, so their bindings decide whether instances are
    // shared. The activity uses both models: TransferModel for loading and submitting, CommonModel
    // for withdrawing.
    injectMTransferModel(instance, mTransferModelProvider.get());
    injectMCommonModel(instance, mCommonModelProvider.get());
  }

  public static void injectMTransferModel(TransferEditActivity instance,
      TransferModel mTransferModel) {
    instance.mTransferModel = mTransferModel;
  }

  public static void injectMCommonModel(TransferEditActivity instance, CommonModel mCommonModel) {
    instance.mCommonModel = mCommonModel;
  }
}
