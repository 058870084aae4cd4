/*
 * Supplies DevEnterExitDetailActivity with its four model fields from Dagger providers: the entry,
 * exit, ZBBY and upload models. The providers are stored once at construction. Each injectMembers
 * call takes one object from every provider and assigns it through the matching static method,
 * which writes the activity's package-private field directly.
 */
package com.torrilin.torrilin.ui.enterexit;

import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.model.ZBBYModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevEnterExitDetailActivity_MembersInjector
    implements MembersInjector<DevEnterExitDetailActivity> {
  private final Provider<DevEnterModel> mEnterModelProvider;

  private final Provider<DevExitModel> mExitModelProvider;

  private final Provider<ZBBYModel> mZBBYModelProvider;

  private final Provider<UploadModel> mUploadModelProvider;

  /**
   * Holds the providers only; none of them is asked for an object here.
   */
  public DevEnterExitDetailActivity_MembersInjector(
      Provider<DevEnterModel> mEnterModelProvider,
      Provider<DevExitModel> mExitModelProvider,
      Provider<ZBBYModel> mZBBYModelProvider,
      Provider<UploadModel> mUploadModelProvider) {
    this.mEnterModelProvider = mEnterModelProvider;
    this.mExitModelProvider = mExitModelProvider;
    this.mZBBYModelProvider = mZBBYModelProvider;
    this.mUploadModelProvider = mUploadModelProvider;
  }

  public static MembersInjector<DevEnterExitDetailActivity> create(
      Provider<DevEnterModel> mEnterModelProvider,
      Provider<DevExitModel> mExitModelProvider,
      Provider<ZBBYModel> mZBBYModelProvider,
      Provider<UploadModel> mUploadModelProvider) {
    return new DevEnterExitDetailActivity_MembersInjector(
        mEnterModelProvider, mExitModelProvider, mZBBYModelProvider, mUploadModelProvider);
  }

  /**
   * Fields are filled in the fixed order entry, exit, ZBBY, upload, so an exception from one
   * provider stops the assignments that follow it.
   */
  @Override
  public void injectMembers(DevEnterExitDetailActivity instance) {
    injectMEnterModel(instance, mEnterModelProvider.get());
    injectMExitModel(instance, mExitModelProvider.get());
    injectMZBBYModel(instance, mZBBYModelProvider.get());
    injectMUploadModel(instance, mUploadModelProvider.get());
  }

  /**
   * Each setter writes its argument as is, including null.
   */
  public static void injectMEnterModel(
      DevEnterExitDetailActivity instance, DevEnterModel mEnterModel) {
    instance.mEnterModel = mEnterModel;
  }

  public static void injectMExitModel(
      DevEnterExitDetailActivity instance, DevExitModel mExitModel) {
    instance.mExitModel = mExitModel;
  }

  public static void injectMZBBYModel(
      DevEnterExitDetailActivity instance, ZBBYModel mZBBYModel) {
    instance.mZBBYModel = mZBBYModel;
  }

  public static void injectMUploadModel(
      DevEnterExitDetailActivity instance, UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }
}
