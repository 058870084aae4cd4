/*
 * Fills CreditInfoActivity's CustomerModel field. injectMembers asks the stored Provider for a
 * value on each call and passes it to the static injectMCustomerModel, which does the plain field
 * assignment and can also be called on its own with a ready instance.
 */
package com.torrilin.torrilin.ui.common;

import com.torrilin.torrilin.model.CustomerModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditInfoActivity_MembersInjector
    implements MembersInjector<CreditInfoActivity> {
  private final Provider<CustomerModel> mCustomerModelProvider;

  public CreditInfoActivity_MembersInjector(Provider<CustomerModel> mCustomerModelProvider) {
    this.mCustomerModelProvider = mCustomerModelProvider;
  }

  public static MembersInjector<CreditInfoActivity> create(
      Provider<CustomerModel> mCustomerModelProvider) {
    return new CreditInfoActivity_MembersInjector(mCustomerModelProvider);
  }

  @Override
  public void injectMembers(CreditInfoActivity instance) {
    // The provider is queried on every injection, so whether instances are shared depends on how
    // it is bound.
    injectMCustomerModel(instance, mCustomerModelProvider.get());
  }

  public static void injectMCustomerModel(CreditInfoActivity instance,
      CustomerModel mCustomerModel) {
    instance.mCustomerModel = mCustomerModel;
  }
}
