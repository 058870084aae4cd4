/*
 * Supplies CusRecCreateActivtity with its CustomerModel. On each call, injectMembers takes one
 * instance from the provider and stores it straight into the activity's field, which is why that
 * field cannot be private.
 */
package com.torrilin.torrilin.ui.customer;

import com.torrilin.torrilin.model.CustomerModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CusRecCreateActivtity_MembersInjector implements MembersInjector<CusRecCreateActivtity> {
  private final Provider<CustomerModel> mCustomerModelProvider;

  public CusRecCreateActivtity_MembersInjector(Provider<CustomerModel> mCustomerModelProvider) {  
    this.mCustomerModelProvider = mCustomerModelProvider;
  }

  public static MembersInjector<CusRecCreateActivtity> create(Provider<CustomerModel> mCustomerModelProvider) {
    return new CusRecCreateActivtity_MembersInjector(mCustomerModelProvider);
  }

  @Override
  public void injectMembers(CusRecCreateActivtity instance) {  
    // Calls get() afresh on each injection, so every activity instance receives whatever the
    // provider returns at that moment.
    injectMCustomerModel(instance, mCustomerModelProvider.get());
  }

  public static void injectMCustomerModel(CusRecCreateActivtity instance, CustomerModel mCustomerModel) {
    instance.mCustomerModel = mCustomerModel;
  }
}
