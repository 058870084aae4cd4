/*
 * Sets the fragment's UploadModel field. On each call, injectMembers asks the provider for one
 * instance and passes it to the static injectMUploadModel, which assigns the field directly.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.UploadModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageGridItemFragment_MembersInjector
    implements MembersInjector<ImageGridItemFragment> {
  private final Provider<UploadModel> mUploadModelProvider;

  public ImageGridItemFragment_MembersInjector(Provider<UploadModel> mUploadModelProvider) {
    this.mUploadModelProvider = mUploadModelProvider;
  }

  public static MembersInjector<ImageGridItemFragment> create(
      Provider<UploadModel> mUploadModelProvider) {
    return new ImageGridItemFragment_MembersInjector(mUploadModelProvider);
  }

  @Override
  public void injectMembers(ImageGridItemFragment instance) {
    injectMUploadModel(instance, mUploadModelProvider.get());
  }

  /**
   * Being static, it can set the field without an injector instance.
   */
  public static void injectMUploadModel(ImageGridItemFragment instance, UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }
}
