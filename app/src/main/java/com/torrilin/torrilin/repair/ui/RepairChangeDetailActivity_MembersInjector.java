/*
 * Sets the repair, proc and upload model fields of a RepairChangeDetailActivity from three Dagger
 * providers. create is the factory that returns the injector. injectMembers calls each provider
 * once, in the order repair, proc, upload, and hands each result to a static setter that writes
 * the field directly. Any setter can also be called alone to set just that field.
 */
package com.torrilin.torrilin.repair.ui;

import com.torrilin.torrilin.model.ProcModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.repair.api.RepairModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairChangeDetailActivity_MembersInjector
    implements MembersInjector<RepairChangeDetailActivity> {
  private final Provider<RepairModel> mRepairModelProvider;

  private final Provider<ProcModel> mProcModelProvider;

  private final Provider<UploadModel> mUploadModelProvider;

  public RepairChangeDetailActivity_MembersInjector(
      Provider<RepairModel> mRepairModelProvider,
      Provider<ProcModel> mProcModelProvider,
      Provider<UploadModel> mUploadModelProvider) {
    this.mRepairModelProvider = mRepairModelProvider;
    this.mProcModelProvider = mProcModelProvider;
    this.mUploadModelProvider = mUploadModelProvider;
  }

  public static MembersInjector<RepairChangeDetailActivity> create(
      Provider<RepairModel> mRepairModelProvider,
      Provider<ProcModel> mProcModelProvider,
      Provider<UploadModel> mUploadModelProvider) {
    return new RepairChangeDetailActivity_MembersInjector(
        mRepairModelProvider, mProcModelProvider, mUploadModelProvider);
  }

  @Override
  public void injectMembers(RepairChangeDetailActivity instance) {
    // The providers run at injection time, in this order. If one throws, the fields after it stay
    // unset. For example, a failing proc provider leaves mUploadModel untouched.
    injectMRepairModel(instance, mRepairModelProvider.get());
    injectMProcModel(instance, mProcModelProvider.get());
    injectMUploadModel(instance, mUploadModelProvider.get());
  }

  public static void injectMRepairModel(RepairChangeDetailActivity instance, RepairModel mRepairModel) {
    instance.mRepairModel = mRepairModel;
  }

  /**
   * The field is assigned directly, so mProcModel must not be private in the activity; package
   * access is enough.
   */
  public static void injectMProcModel(RepairChangeDetailActivity instance, ProcModel mProcModel) {
    instance.mProcModel = mProcModel;
  }

  public static void injectMUploadModel(RepairChangeDetailActivity instance, UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }
}
