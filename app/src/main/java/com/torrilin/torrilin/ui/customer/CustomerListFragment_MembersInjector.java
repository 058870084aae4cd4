/*
 * Fills CustomerListFragment's injected CustomerModel field. injectMembers takes a model from the
 * held Provider on every call and assigns it directly to the field through injectMCustomerModel,
 * which needs the field to be visible in this package. create and the constructor only store the
 * Provider.
 */
package com.torrilin.torrilin.ui.customer;

import com.torrilin.torrilin.model.CustomerModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerListFragment_MembersInjector
    implements MembersInjector<CustomerListFragment> {
  private final Provider<CustomerModel> mCustomerModelProvider;

  public CustomerListFragment_MembersInjector(Provider<CustomerModel> mCustomerModelProvider) {
    this.mCustomerModelProvider = mCustomerModelProvider;
  }

  public static MembersInjector<CustomerListFragment> create(
      Provider<CustomerModel> mCustomerModelProvider) {
    return new CustomerListFragment_MembersInjector(mCustomerModelProvider);
  }

  @Override
  public void injectMembers(CustomerListFragment instance) {
    injectMCustomerModel(instance, mCustomerModelProvider.get());
  }

  public static void injectMCustomerModel(CustomerListFragment instance,
      CustomerModel mCustomerModel) {
    instance.mCustomerModel = mCustomerModel;
  }
}
