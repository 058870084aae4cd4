/*
 * Fills the two @Inject model fields of CustomerInfomationActivtity from two providers. create
 * wraps the providers, and injectMembers takes one instance from each and assigns it straight to
 * the activity's package-private fields, order model first. The static inject methods set a single
 * field, and both fields must be set before the activity's initData issues its requests.
 */
package com.torrilin.torrilin.ui.customer;

import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.model.OrderModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerInfomationActivtity_MembersInjector implements MembersInjector<CustomerInfomationActivtity> {
  private final Provider<OrderModel> mOrderModelProvider;

  private final Provider<CustomerModel> mCustomerModelProvider;

  public CustomerInfomationActivtity_MembersInjector(Provider<OrderModel> mOrderModelProvider, Provider<CustomerModel> mCustomerModelProvider) {
    this.mOrderModelProvider = mOrderModelProvider;
    this.mCustomerModelProvider = mCustomerModelProvider;
  }

  public static MembersInjector<CustomerInfomationActivtity> create(Provider<OrderModel> mOrderModelProvider, Provider<CustomerModel> mCustomerModelProvider) {
    return new CustomerInfomationActivtity_MembersInjector(mOrderModelProvider, mCustomerModelProvider);
  }

  @Override
  public void injectMembers(CustomerInfomationActivtity instance) {
    // get is called on every injection. Whether each call yields a new or shared model depends on
    // the provider's scope.
    injectMOrderModel(instance, mOrderModelProvider.get());
    injectMCustomerModel(instance, mCustomerModelProvider.get());
  }

  public static void injectMOrderModel(CustomerInfomationActivtity instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }

  public static void injectMCustomerModel(CustomerInfomationActivtity instance, CustomerModel mCustomerModel) {
    instance.mCustomerModel = mCustomerModel;
  }
}
