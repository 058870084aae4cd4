/*
 * Dagger members injector that fills the @Inject field of CusDistributionActivtity. injectMembers
 * takes a CustomerModel from the provider on each call and assigns it straight to mCustomerModel.
 * The activity's field therefore stays null until its initInjector has triggered this injection.
 */
package com.torrilin.torrilin.ui.customer;

import com.torrilin.torrilin.model.CustomerModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CusDistributionActivtity_MembersInjector implements MembersInjector<CusDistributionActivtity> {
  private final Provider<CustomerModel> mCustomerModelProvider;

  public CusDistributionActivtity_MembersInjector(Provider<CustomerModel> mCustomerModelProvider) {
    this.mCustomerModelProvider = mCustomerModelProvider;
  }

  public static MembersInjector<CusDistributionActivtity> create(
      Provider<CustomerModel> mCustomerModelProvider) {
    return new CusDistributionActivtity_MembersInjector(mCustomerModelProvider);
  }

  @Override
  public void injectMembers(CusDistributionActivtity instance) {
    // One provider lookup is made per injection, and the result goes through the static setter.
    injectMCustomerModel(instance, mCustomerModelProvider.get());
  }

  public static void injectMCustomerModel(
      CusDistributionActivtity instance, CustomerModel mCustomerModel) {
    instance.mCustomerModel = mCustomerModel;
  }
}
