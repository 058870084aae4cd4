/*
 * Supplies the CustomerModel dependency to a CustomerDetailActivtity through Dagger's
 * MembersInjector. create wraps a Provider, and every injectMembers call takes a model from it and
 * writes it into the activity's mCustomerModel field via injectMCustomerModel.
 */
package com.torrilin.torrilin.ui.customer;

import com.torrilin.torrilin.model.CustomerModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class CustomerDetailActivtity_MembersInjector implements MembersInjector<CustomerDetailActivtity> {
  private final Provider<CustomerModel> mCustomerModelProvider;

  public CustomerDetailActivtity_MembersInjector(
      Provider<CustomerModel> mCustomerModelProvider) {
    this.mCustomerModelProvider = mCustomerModelProvider;
  }

  public static MembersInjector<CustomerDetailActivtity> create(
      Provider<CustomerModel> mCustomerModelProvider) {
    return new CustomerDetailActivtity_MembersInjector(mCustomerModelProvider);
  }

  @Override
  public void injectMembers(CustomerDetailActivtity instance) {
    injectMCustomerModel(instance, mCustomerModelProvider.get());
  }

  public static void injectMCustomerModel(CustomerDetailActivtity instance,
      CustomerModel mCustomerModel) {
    // This direct assignment compiles only while the field stays non-private and the activity
    // stays in this package.
    instance.mCustomerModel = mCustomerModel;
  }
}
