/*
 * Supplies SALEBTListFragment's injected BTModel. create wraps a Provider, and injectMembers takes
 * an instance from it and assigns it to the fragment's mBTModel field.
 */
package com.torrilin.torrilin.ui.salebt;

import com.torrilin.torrilin.model.BTModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SALEBTListFragment_MembersInjector implements MembersInjector<SALEBTListFragment> {
  private final Provider<BTModel> mBTModelProvider;

  public SALEBTListFragment_MembersInjector(Provider<BTModel> mBTModelProvider) {
    this.mBTModelProvider = mBTModelProvider;
  }

  public static MembersInjector<SALEBTListFragment> create(Provider<BTModel> mBTModelProvider) {
    return new SALEBTListFragment_MembersInjector(mBTModelProvider);
  }

  @Override
  public void injectMembers(SALEBTListFragment instance) {
    // Provider.get is called on each injection, so whether fragments share one BTModel depends on
    // how the provider is bound.
    injectMBTModel(instance, mBTModelProvider.get());
  }

  public static void injectMBTModel(SALEBTListFragment instance, BTModel mBTModel) {
    instance.mBTModel = mBTModel;
  }
}
