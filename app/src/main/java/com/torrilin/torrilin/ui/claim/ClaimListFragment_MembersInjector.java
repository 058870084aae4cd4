/*
 * Fills the mClaimModel field of a ClaimListFragment from a Provider supplied when this injector
 * is built. Each injectMembers call asks the provider for a model and writes it straight into the
 * field, so that field cannot be private.
 */
package com.torrilin.torrilin.ui.claim;

import com.torrilin.torrilin.model.ClaimModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClaimListFragment_MembersInjector
    implements MembersInjector<ClaimListFragment> {
  private final Provider<ClaimModel> mClaimModelProvider;

  public ClaimListFragment_MembersInjector(Provider<ClaimModel> mClaimModelProvider) {
    this.mClaimModelProvider = mClaimModelProvider;
  }

  public static MembersInjector<ClaimListFragment> create(
      Provider<ClaimModel> mClaimModelProvider) {
    return new ClaimListFragment_MembersInjector(mClaimModelProvider);
  }

  @Override
  public void injectMembers(ClaimListFragment instance) {
    // The provider is asked again on every call, so whether two fragments share one model depends
    // on the provider's scope.
    injectMClaimModel(instance, mClaimModelProvider.get());
  }

  public static void injectMClaimModel(ClaimListFragment instance, ClaimModel mClaimModel) {
    instance.mClaimModel = mClaimModel;
  }
}
