/*
 * Fills PhoneCompleteFragment's @Inject field. injectMembers takes a BXModel from the provider and
 * writes it into mBXModel, which loadData and submit both use. The static injectMBXModel does the
 * write without a provider.
 */
package com.torrilin.torrilin.ui.bx.fragment;

import com.torrilin.torrilin.model.BXModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneCompleteFragment_MembersInjector implements MembersInjector<PhoneCompleteFragment> {
  private final Provider<BXModel> mBXModelProvider;

  public PhoneCompleteFragment_MembersInjector(Provider<BXModel> mBXModelProvider) {
    this.mBXModelProvider = mBXModelProvider;
  }

  public static MembersInjector<PhoneCompleteFragment> create(Provider<BXModel> mBXModelProvider) {
    return new PhoneCompleteFragment_MembersInjector(mBXModelProvider);
  }

  @Override
  public void injectMembers(PhoneCompleteFragment instance) {
    // The provider is asked anew on each call, so its scoping decides whether two fragments share
    // one BXModel.
    injectMBXModel(instance, mBXModelProvider.get());
  }

  public static void injectMBXModel(PhoneCompleteFragment instance, BXModel mBXModel) {
    instance.mBXModel = mBXModel;
  }
}
