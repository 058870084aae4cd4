/*
 * Dagger members injector that fills the @Inject field of CusContactListActivtity. injectMembers
 * takes a CustomerModel from the provider on each call and assigns it directly to mCustomerModel.
 * The activity's field therefore stays null until this injection has run, which happens from its
 * initInjector.
 */
package com.torrilin.torrilin.ui.customer;

import com.torrilin.torrilin.model.CustomerModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CusContactListActivtity_MembersInjector implements MembersInjector<CusContactListActivtity> {
  private final Provider<CustomerModel> mCustomerModelProvider;

  public CusContactListActivtity_MembersInjector(Provider<CustomerModel> mCustomerModelProvider) {
    this.mCustomerModelProvider = mCustomerModelProvider;
  }

  public static MembersInjector<CusContactListActivtity> create(
      Provider<CustomerModel> mCustomerModelProvider) {
    return new CusContactListActivtity_MembersInjector(mCustomerModelProvider);
  }

  @Override
  public void injectMembers(CusContactListActivtity instance) {
    // One provider lookup is made per injection, and the result is passed to the static setter.
    injectMCustomerModel(instance, mCustomerModelProvider.get());
  }

  public static void injectMCustomerModel(
      CusContactListActivtity instance, CustomerModel mCustomerModel) {
    instance.mCustomerModel = mCustomerModel;
  }
}
