/*
 * Fills the three injected model fields of a ClaimActivity from Dagger providers. create() wraps
 * the three providers in an injector. injectMembers() calls get() once on each provider, in the
 * order common, claim, upload, and passes each value to a static setter. Each setter writes the
 * activity field directly, so it can also be called alone with a value that is already built.
 */
package com.torrilin.torrilin.ui.claim;

import com.torrilin.torrilin.model.ClaimModel;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.UploadModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClaimActivity_MembersInjector implements MembersInjector<ClaimActivity> {
  private final Provider<CommonModel> mCommonModelProvider;

  private final Provider<ClaimModel> mClaimModelProvider;

  private final Provider<UploadModel> mUploadModelProvider;

  public ClaimActivity_MembersInjector(
      Provider<CommonModel> mCommonModelProvider,
      Provider<ClaimModel> mClaimModelProvider,
      Provider<UploadModel> mUploadModelProvider) {
    this.mCommonModelProvider = mCommonModelProvider;
    this.mClaimModelProvider = mClaimModelProvider;
    this.mUploadModelProvider = mUploadModelProvider;
  }

  public static MembersInjector<ClaimActivity> create(
      Provider<CommonModel> mCommonModelProvider,
      Provider<ClaimModel> mClaimModelProvider,
      Provider<UploadModel> mUploadModelProvider) {
    return new ClaimActivity_MembersInjector(
        mCommonModelProvider, mClaimModelProvider, mUploadModelProvider);
  }

  /**
   * The setters assign the fields directly, so mCommonModel, mClaimModel and mUploadModel on
   * ClaimActivity must stay non-private and in this package for this to compile.
   */
  @Override
  public void injectMembers(ClaimActivity instance) {
    injectMCommonModel(instance, mCommonModelProvider.get());
    injectMClaimModel(instance, mClaimModelProvider.get());
    injectMUploadModel(instance, mUploadModelProvider.get());
  }

  public static void injectMCommonModel(
      ClaimActivity instance, CommonModel mCommonModel) {
    instance.mCommonModel = mCommonModel;
  }

  public static void injectMClaimModel(
      ClaimActivity instance, ClaimModel mClaimModel) {
    instance.mClaimModel = mClaimModel;
  }

  public static void injectMUploadModel(
      ClaimActivity instance, UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }
}
