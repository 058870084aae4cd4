/*
 * Supplies the detail activity's customer model through Dagger. create wraps a provider in an
 * injector, and each injectMembers call takes a value from that provider and writes it directly
 * into the activity's mCustomerModel field.
 */
package com.torrilin.torrilin.ui.project;

import com.torrilin.torrilin.model.CustomerModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectFollowRecordDetailActivtity_MembersInjector
    implements MembersInjector<ProjectFollowRecordDetailActivtity> {
  private final Provider<CustomerModel> mCustomerModelProvider;

  public ProjectFollowRecordDetailActivtity_MembersInjector(
      Provider<CustomerModel> mCustomerModelProvider) {
    this.mCustomerModelProvider = mCustomerModelProvider;
  }

  public static MembersInjector<ProjectFollowRecordDetailActivtity> create(
      Provider<CustomerModel> mCustomerModelProvider) {
    return new ProjectFollowRecordDetailActivtity_MembersInjector(mCustomerModelProvider);
  }

  @Override
  public void injectMembers(ProjectFollowRecordDetailActivtity instance) {
    // get() runs on every injection; whether this yields a new CustomerModel depends on the
    // provider's scope.
    injectMCustomerModel(instance, mCustomerModelProvider.get());
  }

  /**
   * Static so a caller that already holds a model can set the field without going through the
   * provider.
   */
  public static void injectMCustomerModel(ProjectFollowRecordDetailActivtity instance,
      CustomerModel mCustomerModel) {
    instance.mCustomerModel = mCustomerModel;
  }
}
