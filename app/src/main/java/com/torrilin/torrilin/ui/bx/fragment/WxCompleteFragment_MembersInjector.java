/*
 * Fills the two model fields of WxCompleteFragment from providers passed in at construction.
 * injectMembers asks each provider for a value, the BX model first and then the upload model, and
 * assigns it through a static helper. The helpers can also be called on their own with values
 * already in hand.
 */
package com.torrilin.torrilin.ui.bx.fragment;

import com.torrilin.torrilin.model.BXModel;
import com.torrilin.torrilin.model.UploadModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WxCompleteFragment_MembersInjector implements MembersInjector<WxCompleteFragment> {
  private final Provider<BXModel> mBXModelProvider;
  private final Provider<UploadModel> mUploadModelProvider;

  public WxCompleteFragment_MembersInjector(Provider<BXModel> mBXModelProvider, 
      Provider<UploadModel> mUploadModelProvider) {
    this.mBXModelProvider = mBXModelProvider;
    this.mUploadModelProvider = mUploadModelProvider;
  }

  public static MembersInjector<WxCompleteFragment> create(Provider<BXModel> mBXModelProvider, 
      Provider<UploadModel> mUploadModelProvider) {
    return new WxCompleteFragment_MembersInjector(mBXModelProvider, mUploadModelProvider);
  }

  @Override
  public void injectMembers(WxCompleteFragment instance) {
    // get is called again on every injection, so whether fragments share one model instance
    // depends only on the provider given to create.
    injectMBXModel(instance, mBXModelProvider.get());
    injectMUploadModel(instance, mUploadModelProvider.get());
  }

  public static void injectMBXModel(WxCompleteFragment instance, BXModel mBXModel) {
    instance.mBXModel = mBXModel;
  }

  public static void injectMUploadModel(WxCompleteFragment instance, UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }
}
