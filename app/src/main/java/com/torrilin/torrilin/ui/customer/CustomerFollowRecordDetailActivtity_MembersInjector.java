/*
 * Sets the CustomerModel field of a CustomerFollowRecordDetailActivtity. The Provider is held from
 * construction, and injectMembers takes one CustomerModel per call and passes it to
 * injectMCustomerModel, which assigns the field with no further checks. create only wraps the
 * constructor.
 */
package com.torrilin.torrilin.ui.customer;

import com.torrilin.torrilin.model.CustomerModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerFollowRecordDetailActivtity_MembersInjector
    implements MembersInjector<CustomerFollowRecordDetailActivtity> {
  private final Provider<CustomerModel> mCustomerModelProvider;

  public CustomerFollowRecordDetailActivtity_MembersInjector(
      Provider<CustomerModel> mCustomerModelProvider) {
    this.mCustomerModelProvider = mCustomerModelProvider;
  }

  public static MembersInjector<CustomerFollowRecordDetailActivtity> create(
      Provider<CustomerModel> mCustomerModelProvider) {
    return new CustomerFollowRecordDetailActivtity_MembersInjector(mCustomerModelProvider);
  }

  @Override
  public void injectMembers(CustomerFollowRecordDetailActivtity instance) {
    injectMCustomerModel(instance, mCustomerModelProvider.get());
  }

  public static void injectMCustomerModel(
      CustomerFollowRecordDetailActivtity instance, CustomerModel mCustomerModel) {
    // The field is written directly, so it must be accessible from this package.
    instance.mCustomerModel = mCustomerModel;
  }
}
