/*
 * Puts the CustomerModel dependency into ContactCustomerActivtity's package-private mCustomerModel
 * field. create wraps a Provider, and each injectMembers call takes one CustomerModel from it. It
 * stores that model through the static injectMCustomerModel, which can also be called directly
 * with an existing instance. The field must stay visible within the package for this assignment to
 * compile.
 */
package com.torrilin.torrilin.ui.contact;

import com.torrilin.torrilin.model.CustomerModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactCustomerActivtity_MembersInjector
    implements MembersInjector<ContactCustomerActivtity> {
  private final Provider<CustomerModel> mCustomerModelProvider;

  public ContactCustomerActivtity_MembersInjector(Provider<CustomerModel> mCustomerModelProvider) {  
    this.mCustomerModelProvider = mCustomerModelProvider;
  }

  public static MembersInjector<ContactCustomerActivtity> create(Provider<CustomerModel> mCustomerModelProvider) {  
      return new ContactCustomerActivtity_MembersInjector(mCustomerModelProvider);
  }

  @Override
  public void injectMembers(ContactCustomerActivtity instance) {  
    injectMCustomerModel(instance, mCustomerModelProvider.get());
  }

  public static void injectMCustomerModel(ContactCustomerActivtity instance, CustomerModel mCustomerModel) {  
    instance.mCustomerModel = mCustomerModel;
  }
}
