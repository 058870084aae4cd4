/*
 * Fills the six injected model fields of RejectOrAcceptActivity with Dagger. The constructor or
 * create keeps one provider per model, and injectMembers asks each provider for an instance and
 * assigns it through the matching static inject method. The static methods write the
 * package-visible fields directly, so they can also be called one at a time with a ready instance.
 */
package com.torrilin.torrilin.ui.enterexit;

import com.torrilin.torrilin.model.BXModel;
import com.torrilin.torrilin.model.ClaimModel;
import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.model.ProcModel;
import com.torrilin.torrilin.model.ZBBYModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RejectOrAcceptActivity_MembersInjector
    implements MembersInjector<RejectOrAcceptActivity> {
  /**
   * One provider per injected field. get() is called on every injectMembers call, so whether the
   * activity receives a shared or a fresh model depends on how each provider is scoped.
   */
  private final Provider<DevEnterModel> mDevEnterModelProvider;

  private final Provider<DevExitModel> mDevExitModelProvider;

  private final Provider<ProcModel> mProcModelProvider;

  private final Provider<ZBBYModel> mZbbyModelProvider;

  private final Provider<BXModel> mBXModelProvider;

  private final Provider<ClaimModel> mClaimModelProvider;

  public RejectOrAcceptActivity_MembersInjector(
      Provider<DevEnterModel> mDevEnterModelProvider,
      Provider<DevExitModel> mDevExitModelProvider,
      Provider<ProcModel> mProcModelProvider,
      Provider<ZBBYModel> mZbbyModelProvider,
      Provider<BXModel> mBXModelProvider,
      Provider<ClaimModel> mClaimModelProvider) {
    this.mDevEnterModelProvider = mDevEnterModelProvider;
    this.mDevExitModelProvider = mDevExitModelProvider;
    this.mProcModelProvider = mProcModelProvider;
    this.mZbbyModelProvider = mZbbyModelProvider;
    this.mBXModelProvider = mBXModelProvider;
    this.mClaimModelProvider = mClaimModelProvider;
  }

  /**
   * Static factory that returns the same injector the constructor builds, typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<RejectOrAcceptActivity> create(
      Provider<DevEnterModel> mDevEnterModelProvider,
      Provider<DevExitModel> mDevExitModelProvider,
      Provider<ProcModel> mProcModelProvider,
      Provider<ZBBYModel> mZbbyModelProvider,
      Provider<BXModel> mBXModelProvider,
      Provider<ClaimModel> mClaimModelProvider) {
    return new RejectOrAcceptActivity_MembersInjector(
        mDevEnterModelProvider,
        mDevExitModelProvider,
        mProcModelProvider,
        mZbbyModelProvider,
        mBXModelProvider,
        mClaimModelProvider);
  }

  /**
   * Assigns all six fields in declaration order; a provider that throws leaves the later fields
   * unset.
   */
  @Override
  public void injectMembers(RejectOrAcceptActivity instance) {
    injectMDevEnterModel(instance, mDevEnterModelProvider.get());
    injectMDevExitModel(instance, mDevExitModelProvider.get());
    injectMProcModel(instance, mProcModelProvider.get());
    injectMZbbyModel(instance, mZbbyModelProvider.get());
    injectMBXModel(instance, mBXModelProvider.get());
    injectMClaimModel(instance, mClaimModelProvider.get());
  }

  /**
   * Plain field write with no null check, so passing null leaves the field null.
   */
  public static void injectMDevEnterModel(
      RejectOrAcceptActivity instance, DevEnterModel mDevEnterModel) {
    instance.mDevEnterModel = mDevEnterModel;
  }

  public static void injectMDevExitModel(
      RejectOrAcceptActivity instance, DevExitModel mDevExitModel) {
    instance.mDevExitModel = mDevExitModel;
  }

  public static void injectMProcModel(
      RejectOrAcceptActivity instance, ProcModel mProcModel) {
    instance.mProcModel = mProcModel;
  }

  public static void injectMZbbyModel(
      RejectOrAcceptActivity instance, ZBBYModel mZbbyModel) {
    instance.mZbbyModel = mZbbyModel;
  }

  public static void injectMBXModel(
      RejectOrAcceptActivity instance, BXModel mBXModel) {
    instance.mBXModel = mBXModel;
  }

  public static void injectMClaimModel(
      RejectOrAcceptActivity instance, ClaimModel mClaimModel) {
    instance.mClaimModel = mClaimModel;
  }
}
