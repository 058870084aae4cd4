/*
 * Assigns CustomerAuthActivity's two injected model fields from Dagger providers. injectMembers
 * fetches an instance from each provider and writes it directly into the activity's
 * package-visible fields.
 */
package com.torrilin.torrilin.ui.customer;

import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.model.UploadModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerAuthActivity_MembersInjector implements MembersInjector<CustomerAuthActivity> {
  private final Provider<CustomerModel> mCustomerModelProvider;

  private final Provider<UploadModel> mUploadModelProvider;

  public CustomerAuthActivity_MembersInjector(
      Provider<CustomerModel> mCustomerModelProvider,
      Provider<UploadModel> mUploadModelProvider) {
    this.mCustomerModelProvider = mCustomerModelProvider;
    this.mUploadModelProvider = mUploadModelProvider;
  }

  public static MembersInjector<CustomerAuthActivity> create(
      Provider<CustomerModel> mCustomerModelProvider,
      Provider<UploadModel> mUploadModelProvider) {
    return new CustomerAuthActivity_MembersInjector(mCustomerModelProvider, mUploadModelProvider);
  }

  @Override
  public void injectMembers(CustomerAuthActivity instance) {
    // Each call asks the providers again; whether the same instance comes back depends on how each
    // provider is scoped.
    injectMCustomerModel(instance, mCustomerModelProvider.get());
    injectMUploadModel(instance, mUploadModelProvider.get());
  }

  public static void injectMCustomerModel(
      CustomerAuthActivity instance, CustomerModel mCustomerModel) {
    instance.mCustomerModel = mCustomerModel;
  }

  public static void injectMUploadModel(
      CustomerAuthActivity instance, UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }
}
