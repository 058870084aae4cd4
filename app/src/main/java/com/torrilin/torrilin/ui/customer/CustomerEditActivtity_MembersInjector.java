/*
 * Sets the CustomerModel field of a CustomerEditActivtity. The injector keeps a Provider, and each
 * injectMembers call takes one value from it and passes it to the static injectMCustomerModel,
 * which writes the field directly; create only wraps the constructor.
 */
package com.torrilin.torrilin.ui.customer;

import com.torrilin.torrilin.model.CustomerModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerEditActivtity_MembersInjector implements MembersInjector<CustomerEditActivtity> {
  private final Provider<CustomerModel> mCustomerModelProvider;

  public CustomerEditActivtity_MembersInjector(Provider<CustomerModel> mCustomerModelProvider) {
    this.mCustomerModelProvider = mCustomerModelProvider;
  }

  public static MembersInjector<CustomerEditActivtity> create(
      Provider<CustomerModel> mCustomerModelProvider) {
    return new CustomerEditActivtity_MembersInjector(mCustomerModelProvider);
  }

  @Override
  public void injectMembers(CustomerEditActivtity instance) {
    // Provider.get() runs once for each activity injected.
    injectMCustomerModel(instance, mCustomerModelProvider.get());
  }

  public static void injectMCustomerModel(
      CustomerEditActivtity instance, CustomerModel mCustomerModel) {
    instance.mCustomerModel = mCustomerModel;
  }
}
