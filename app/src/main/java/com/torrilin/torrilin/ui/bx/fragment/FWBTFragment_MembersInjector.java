/*
 * Fills FWBTFragment's mBTModel and mBXModel fields from two Providers supplied at construction.
 * injectMembers asks each provider for one instance and assigns it through the matching static
 * method, which can also be called on its own to set a single field.
 */
package com.torrilin.torrilin.ui.bx.fragment;

import com.torrilin.torrilin.model.BTModel;
import com.torrilin.torrilin.model.BXModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FWBTFragment_MembersInjector implements MembersInjector<FWBTFragment> {
  private final Provider<BTModel> mBTModelProvider;

  private final Provider<BXModel> mBXModelProvider;

  public FWBTFragment_MembersInjector(
      Provider<BTModel> mBTModelProvider, Provider<BXModel> mBXModelProvider) {
    this.mBTModelProvider = mBTModelProvider;
    this.mBXModelProvider = mBXModelProvider;
  }

  public static MembersInjector<FWBTFragment> create(
      Provider<BTModel> mBTModelProvider, Provider<BXModel> mBXModelProvider) {
    return new FWBTFragment_MembersInjector(mBTModelProvider, mBXModelProvider);
  }

  @Override
  public void injectMembers(FWBTFragment instance) {
    // BTModel is fetched and set before BXModel; injecting the same fragment again replaces both
    // fields with whatever the providers return at that call.
    injectMBTModel(instance, mBTModelProvider.get());
    injectMBXModel(instance, mBXModelProvider.get());
  }

  public static void injectMBTModel(FWBTFragment instance, BTModel mBTModel) {
    instance.mBTModel = mBTModel;
  }

  public static void injectMBXModel(FWBTFragment instance, BXModel mBXModel) {
    instance.mBXModel = mBXModel;
  }
}
