/*
 * Supplies the CustomerModel dependency to a CustomerCreateActivtity through Dagger's
 * MembersInjector. The instance built by create holds a Provider. Each injectMembers call takes a
 * model from that provider and passes it to injectMCustomerModel, which writes it straight into
 * the activity's mCustomerModel field.
 */
package com.torrilin.torrilin.ui.customer;

import com.torrilin.torrilin.model.CustomerModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class CustomerCreateActivtity_MembersInjector implements MembersInjector<CustomerCreateActivtity> {
  private final Provider<CustomerModel> mCustomerModelProvider;

  public CustomerCreateActivtity_MembersInjector(
      Provider<CustomerModel> mCustomerModelProvider) {
    this.mCustomerModelProvider = mCustomerModelProvider;
  }

  public static MembersInjector<CustomerCreateActivtity> create(
      Provider<CustomerModel> mCustomerModelProvider) {
    return new CustomerCreateActivtity_MembersInjector(mCustomerModelProvider);
  }

  @Override
  public void injectMembers(CustomerCreateActivtity instance) {
    // A new get() call happens on every injection, so whether activities share one model depends
    // on the provider's scope.
    injectMCustomerModel(instance, mCustomerModelProvider.get());
  }

  public static void injectMCustomerModel(CustomerCreateActivtity instance,
      CustomerModel mCustomerModel) {
    instance.mCustomerModel = mCustomerModel;
  }
}
