/*
 * Fills the mClaimModel field of a ClaimUploadActivity from a Provider held since construction.
 * Both create and the constructor give the same injector, and injectMembers writes a freshly
 * provided model directly into the activity's package-visible field.
 */
package com.torrilin.torrilin.ui.claim;

import com.torrilin.torrilin.model.ClaimModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClaimUploadActivity_MembersInjector
    implements MembersInjector<ClaimUploadActivity> {
  private final Provider<ClaimModel> mClaimModelProvider;

  public ClaimUploadActivity_MembersInjector(Provider<ClaimModel> mClaimModelProvider) {
    this.mClaimModelProvider = mClaimModelProvider;
  }

  public static MembersInjector<ClaimUploadActivity> create(
      Provider<ClaimModel> mClaimModelProvider) {
    return new ClaimUploadActivity_MembersInjector(mClaimModelProvider);
  }

  @Override
  public void injectMembers(ClaimUploadActivity instance) {
    // A model is requested from the provider on each call, so its scope decides whether instances
    // are shared.
    injectMClaimModel(instance, mClaimModelProvider.get());
  }

  public static void injectMClaimModel(ClaimUploadActivity instance, ClaimModel mClaimModel) {
    instance.mClaimModel = mClaimModel;
  }
}
