/*
 * Fills BXListFragment's mBXModel field from a Provider: injectMembers asks the provider for one
 * BXModel on each call and assigns it through the static injectMBXModel, which callers can also
 * use to set the field directly.
 */
package com.torrilin.torrilin.ui.bx;

import com.torrilin.torrilin.model.BXModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BXListFragment_MembersInjector implements MembersInjector<BXListFragment> {
  private final Provider<BXModel> mBXModelProvider;

  public BXListFragment_MembersInjector(Provider<BXModel> mBXModelProvider) {
    this.mBXModelProvider = mBXModelProvider;
  }

  public static MembersInjector<BXListFragment> create(Provider<BXModel> mBXModelProvider) {
    return new BXListFragment_MembersInjector(mBXModelProvider);
  }

  @Override
  public void injectMembers(BXListFragment instance) {
    injectMBXModel(instance, mBXModelProvider.get());
  }

  public static void injectMBXModel(BXListFragment instance, BXModel mBXModel) {
    instance.mBXModel = mBXModel;
  }
}
