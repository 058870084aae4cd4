/*
 * Dagger MembersInjector that fills ImageGridFragment's mUploadModel: injectMembers asks the held
 * Provider for an UploadModel on each call and assigns it directly, so that field must stay
 * visible within the package.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.UploadModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageGridFragment_MembersInjector
    implements MembersInjector<ImageGridFragment> {
  private final Provider<UploadModel> mUploadModelProvider;

  public ImageGridFragment_MembersInjector(Provider<UploadModel> mUploadModelProvider) {
    this.mUploadModelProvider = mUploadModelProvider;
  }

  public static MembersInjector<ImageGridFragment> create(Provider<UploadModel> mUploadModelProvider) {
    return new ImageGridFragment_MembersInjector(mUploadModelProvider);
  }

  @Override
  public void injectMembers(ImageGridFragment instance) {
    injectMUploadModel(instance, mUploadModelProvider.get());
  }

  public static void injectMUploadModel(ImageGridFragment instance, UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }
}
