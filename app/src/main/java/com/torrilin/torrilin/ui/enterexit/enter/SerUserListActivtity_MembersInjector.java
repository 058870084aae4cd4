/*
 * Sets the three injected model fields of a SerUserListActivtity from Dagger providers. create
 * wraps the providers in an injector. injectMembers then fetches from each provider in the order
 * entry, exit, transfer, and hands each value to a static setter. Each setter writes one
 * package-visible field on the activity and can be used alone to set a single model.
 */
package com.torrilin.torrilin.ui.enterexit.enter;

import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.model.TransferModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SerUserListActivtity_MembersInjector
    implements MembersInjector<SerUserListActivtity> {
  private final Provider<DevEnterModel> mEnterModelProvider;

  private final Provider<DevExitModel> mExitModelProvider;

  private final Provider<TransferModel> mTransferModelProvider;

  public SerUserListActivtity_MembersInjector(Provider<DevEnterModel> mEnterModelProvider,
      Provider<DevExitModel> mExitModelProvider,
      Provider<TransferModel> mTransferModelProvider) {
    this.mEnterModelProvider = mEnterModelProvider;
    this.mExitModelProvider = mExitModelProvider;
    this.mTransferModelProvider = mTransferModelProvider;
  }

  public static MembersInjector<SerUserListActivtity> create(
      Provider<DevEnterModel> mEnterModelProvider,
      Provider<DevExitModel> mExitModelProvider,
      Provider<TransferModel> mTransferModelProvider) {
    return new SerUserListActivtity_MembersInjector(mEnterModelProvider, mExitModelProvider, mTransferModelProvider);
  }

  @Override
  public void injectMembers(SerUserListActivtity instance) {
    // Each get() runs at injection time, so the instance stored depends on how the provider was
    // bound.
    injectMEnterModel(instance, mEnterModelProvider.get());
    injectMExitModel(instance, mExitModelProvider.get());
    injectMTransferModel(instance, mTransferModelProvider.get());
  }

  /**
   * Writes the field directly, so mEnterModel must not be private and the activity must stay in
   * this package.
   */
  public static void injectMEnterModel(SerUserListActivtity instance, DevEnterModel mEnterModel) {
    instance.mEnterModel = mEnterModel;
  }

  public static void injectMExitModel(SerUserListActivtity instance, DevExitModel mExitModel) {
    instance.mExitModel = mExitModel;
  }

  /**
   * The transfer model is the one uploadData uses when the screen is opened for a transfer.
   */
  public static void injectMTransferModel(SerUserListActivtity instance,
      TransferModel mTransferModel) {
    instance.mTransferModel = mTransferModel;
  }
}
