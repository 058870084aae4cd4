/*
 * Injects the single enter model into SendEnterActivtity with Dagger. injectMembers takes an
 * instance from the stored provider each time it runs and writes it to the activity's field
 * through the static injectMDevEnterModel, which can also be called directly.
 */
package com.torrilin.torrilin.ui.enterexit;

import com.torrilin.torrilin.model.DevEnterModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendEnterActivtity_MembersInjector
    implements MembersInjector<SendEnterActivtity> {
  private final Provider<DevEnterModel> mDevEnterModelProvider;

  public SendEnterActivtity_MembersInjector(Provider<DevEnterModel> mDevEnterModelProvider) {
    this.mDevEnterModelProvider = mDevEnterModelProvider;
  }

  public static MembersInjector<SendEnterActivtity> create(
      Provider<DevEnterModel> mDevEnterModelProvider) {
    return new SendEnterActivtity_MembersInjector(mDevEnterModelProvider);
  }

  @Override
  public void injectMembers(SendEnterActivtity instance) {
    injectMDevEnterModel(instance, mDevEnterModelProvider.get());
  }

  public static void injectMDevEnterModel(
      SendEnterActivtity instance, DevEnterModel mDevEnterModel) {
    instance.mDevEnterModel = mDevEnterModel;
  }
}
