/*
 * Sets the DevExitModel field on a SendExitActivtity, asking the provider for a value on each
 * injectMembers call; injectMDevExitModel can also be called directly with a model.
 */
package com.torrilin.torrilin.ui.enterexit.exit;

import com.torrilin.torrilin.model.DevExitModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendExitActivtity_MembersInjector implements MembersInjector<SendExitActivtity> {
  private final Provider<DevExitModel> mDevExitModelProvider;

  public SendExitActivtity_MembersInjector(Provider<DevExitModel> mDevExitModelProvider) {
    this.mDevExitModelProvider = mDevExitModelProvider;
  }

  public static MembersInjector<SendExitActivtity> create(
      Provider<DevExitModel> mDevExitModelProvider) {
    return new SendExitActivtity_MembersInjector(mDevExitModelProvider);
  }

  @Override
  public void injectMembers(SendExitActivtity instance) {
    injectMDevExitModel(instance, mDevExitModelProvider.get());
  }

  public static void injectMDevExitModel(
      SendExitActivtity instance, DevExitModel mDevExitModel) {
    // Assigns the field directly, which needs it to be non-private and in the same package.
    instance.mDevExitModel = mDevExitModel;
  }
}
