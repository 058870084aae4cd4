/*
 * Puts the two model dependencies of a RepairChangeCheckActivity into its fields from Dagger
 * providers. The static create factory builds an injector around the providers. injectMembers
 * takes one value from each provider and writes it into the activity through the static inject
 * methods. Those methods assign the field directly, and can also be called on their own to set one
 * field.
 */
package com.torrilin.torrilin.repair.ui;

import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.repair.api.RepairModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairChangeCheckActivity_MembersInjector
    implements MembersInjector<RepairChangeCheckActivity> {
  private final Provider<RepairModel> mRepairModelProvider;

  private final Provider<UploadModel> mUploadModelProvider;

  public RepairChangeCheckActivity_MembersInjector(
      Provider<RepairModel> mRepairModelProvider, Provider<UploadModel> mUploadModelProvider) {
    this.mRepairModelProvider = mRepairModelProvider;
    this.mUploadModelProvider = mUploadModelProvider;
  }

  public static MembersInjector<RepairChangeCheckActivity> create(
      Provider<RepairModel> mRepairModelProvider, Provider<UploadModel> mUploadModelProvider) {
    return new RepairChangeCheckActivity_MembersInjector(mRepairModelProvider, mUploadModelProvider);
  }

  @Override
  public void injectMembers(RepairChangeCheckActivity instance) {
    // The repair model is set before the upload model. Each provider's get() runs once per
    // injection, so the provider's scoping decides whether a new or a shared instance is written.
    injectMRepairModel(instance, mRepairModelProvider.get());
    injectMUploadModel(instance, mUploadModelProvider.get());
  }

  public static void injectMRepairModel(RepairChangeCheckActivity instance, RepairModel mRepairModel) {
    instance.mRepairModel = mRepairModel;
  }

  public static void injectMUploadModel(RepairChangeCheckActivity instance, UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }
}
