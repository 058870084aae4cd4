/*
 * Sets the three injected models of MatchDevDetailActivity. It keeps one Provider per model.
 * injectMembers takes one instance from each Provider, in the order enter model, exit model,
 * upload model. It writes each instance into the matching package-private field through that
 * field's static inject method. The static create method only wraps the constructor.
 */
package com.torrilin.torrilin.ui.enterexit.enter;

import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.model.UploadModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchDevDetailActivity_MembersInjector implements MembersInjector<MatchDevDetailActivity> {
  private final Provider<DevEnterModel> mDevEnterModelProvider;

  private final Provider<DevExitModel> mDevExitModelProvider;

  private final Provider<UploadModel> mUploadModelProvider;

  public MatchDevDetailActivity_MembersInjector(
      Provider<DevEnterModel> mDevEnterModelProvider,
      Provider<DevExitModel> mDevExitModelProvider,
      Provider<UploadModel> mUploadModelProvider) {
    this.mDevEnterModelProvider = mDevEnterModelProvider;
    this.mDevExitModelProvider = mDevExitModelProvider;
    this.mUploadModelProvider = mUploadModelProvider;
  }

  public static MembersInjector<MatchDevDetailActivity> create(
      Provider<DevEnterModel> mDevEnterModelProvider,
      Provider<DevExitModel> mDevExitModelProvider,
      Provider<UploadModel> mUploadModelProvider) {
    return new MatchDevDetailActivity_MembersInjector(
        mDevEnterModelProvider, mDevExitModelProvider, mUploadModelProvider);
  }

  @Override
  public void injectMembers(MatchDevDetailActivity instance) {
    injectMDevEnterModel(instance, mDevEnterModelProvider.get());
    injectMDevExitModel(instance, mDevExitModelProvider.get());
    injectMUploadModel(instance, mUploadModelProvider.get());
  }

  /**
   * Each static inject method assigns exactly one field and touches nothing else, so one field can
   * be set on its own.
   */
  public static void injectMDevEnterModel(
      MatchDevDetailActivity instance, DevEnterModel mDevEnterModel) {
    instance.mDevEnterModel = mDevEnterModel;
  }

  public static void injectMDevExitModel(
      MatchDevDetailActivity instance, DevExitModel mDevExitModel) {
    instance.mDevExitModel = mDevExitModel;
  }

  public static void injectMUploadModel(
      MatchDevDetailActivity instance, UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }
}
