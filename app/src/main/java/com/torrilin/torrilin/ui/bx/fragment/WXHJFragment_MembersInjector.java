/*
 * Writes a BXModel taken from the provider into WXHJFragment's mBXModel, which loadData uses to
 * fetch change details. create and the constructor only hold the provider until injectMembers is
 * called.
 */
package com.torrilin.torrilin.ui.bx.fragment;

import com.torrilin.torrilin.model.BXModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXHJFragment_MembersInjector implements MembersInjector<WXHJFragment> {
  private final Provider<BXModel> mBXModelProvider;

  public WXHJFragment_MembersInjector(Provider<BXModel> mBXModelProvider) {
    this.mBXModelProvider = mBXModelProvider;
  }

  public static MembersInjector<WXHJFragment> create(Provider<BXModel> mBXModelProvider) {
    return new WXHJFragment_MembersInjector(mBXModelProvider);
  }

  @Override
  public void injectMembers(WXHJFragment instance) {
    injectMBXModel(instance, mBXModelProvider.get());
  }

  public static void injectMBXModel(WXHJFragment instance, BXModel mBXModel) {
    instance.mBXModel = mBXModel;
  }
}
