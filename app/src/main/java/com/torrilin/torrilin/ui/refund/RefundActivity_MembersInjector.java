/*
 * Supplies a RefundActivity with its refund, upload and common model objects. create or the
 * constructor stores three providers, and injectMembers takes one value from each and writes it
 * straight into the activity's matching field. Because the fields are assigned directly,
 * RefundActivity must keep them accessible from this package, and injection has to happen before
 * the activity uses any of them.
 */
package com.torrilin.torrilin.ui.refund;

import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.RefundModel;
import com.torrilin.torrilin.model.UploadModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefundActivity_MembersInjector implements MembersInjector<RefundActivity> {
  private final Provider<RefundModel> mRefundModelProvider;

  private final Provider<UploadModel> mUploadModelProvider;

  private final Provider<CommonModel> mCommonModelProvider;

  public RefundActivity_MembersInjector(
      Provider<RefundModel> mRefundModelProvider,
      Provider<UploadModel> mUploadModelProvider,
      Provider<CommonModel> mCommonModelProvider) {
    this.mRefundModelProvider = mRefundModelProvider;
    this.mUploadModelProvider = mUploadModelProvider;
    this.mCommonModelProvider = mCommonModelProvider;
  }

  public static MembersInjector<RefundActivity> create(
      Provider<RefundModel> mRefundModelProvider,
      Provider<UploadModel> mUploadModelProvider,
      Provider<CommonModel> mCommonModelProvider) {
    return new RefundActivity_MembersInjector(
        mRefundModelProvider, mUploadModelProvider, mCommonModelProvider);
  }

  @Override
  public void injectMembers(RefundActivity instance) {
    // Each call asks the provider again, so injecting twice may give new objects or the same ones,
    // depending on how the provider is scoped.
    injectMRefundModel(instance, mRefundModelProvider.get());
    injectMUploadModel(instance, mUploadModelProvider.get());
    injectMCommonModel(instance, mCommonModelProvider.get());
  }

  public static void injectMRefundModel(RefundActivity instance, RefundModel mRefundModel) {
    instance.mRefundModel = mRefundModel;
  }

  public static void injectMUploadModel(RefundActivity instance, UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }

  public static void injectMCommonModel(RefundActivity instance, CommonModel mCommonModel) {
    instance.mCommonModel = mCommonModel;
  }
}
