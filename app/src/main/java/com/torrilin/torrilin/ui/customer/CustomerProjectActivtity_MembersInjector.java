/*
 * Fills CustomerProjectActivtity's injected CustomerModel field. Each injectMembers call asks the
 * stored Provider for a model and hands it to injectMCustomerModel, which assigns the field
 * directly. The constructor and create only keep the Provider, and injection must happen before
 * the activity's loadData uses the field.
 */
package com.torrilin.torrilin.ui.customer;

import com.torrilin.torrilin.model.CustomerModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerProjectActivtity_MembersInjector
    implements MembersInjector<CustomerProjectActivtity> {
  private final Provider<CustomerModel> mCustomerModelProvider;

  public CustomerProjectActivtity_MembersInjector(Provider<CustomerModel> mCustomerModelProvider) {
    this.mCustomerModelProvider = mCustomerModelProvider;
  }

  public static MembersInjector<CustomerProjectActivtity> create(
      Provider<CustomerModel> mCustomerModelProvider) {
    return new CustomerProjectActivtity_MembersInjector(mCustomerModelProvider);
  }

  @Override
  public void injectMembers(CustomerProjectActivtity instance) {
    injectMCustomerModel(instance, mCustomerModelProvider.get());
  }

  public static void injectMCustomerModel(CustomerProjectActivtity instance,
      CustomerModel mCustomerModel) {
    instance.mCustomerModel = mCustomerModel;
  }
}
