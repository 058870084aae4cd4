/*
 * Fills the two @Inject fields of CustomerContactFragment from providers. injectMembers takes one
 * instance from each provider and assigns it through the static helpers, which can also be called
 * on their own.
 */
package com.torrilin.torrilin.ui.customer;

import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.model.FollowRecordModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerContactFragment_MembersInjector
    implements MembersInjector<CustomerContactFragment> {
  private final Provider<CustomerModel> mCustomerModelProvider;

  private final Provider<FollowRecordModel> mFollowRecordModelProvider;

  public CustomerContactFragment_MembersInjector(
      Provider<CustomerModel> mCustomerModelProvider,
      Provider<FollowRecordModel> mFollowRecordModelProvider) {
    this.mCustomerModelProvider = mCustomerModelProvider;
    this.mFollowRecordModelProvider = mFollowRecordModelProvider;
  }

  public static MembersInjector<CustomerContactFragment> create(
      Provider<CustomerModel> mCustomerModelProvider,
      Provider<FollowRecordModel> mFollowRecordModelProvider) {
    return new CustomerContactFragment_MembersInjector(
        mCustomerModelProvider, mFollowRecordModelProvider);
  }

  @Override
  public void injectMembers(CustomerContactFragment instance) {
    // Each injection calls get() again, so whether fragments share one model depends on the
    // provider behind it.
    injectMCustomerModel(instance, mCustomerModelProvider.get());
    injectMFollowRecordModel(instance, mFollowRecordModelProvider.get());
  }

  public static void injectMCustomerModel(
      CustomerContactFragment instance, CustomerModel mCustomerModel) {
    // Assigns the field directly, which works because the field is package-private in the same
    // package.
    instance.mCustomerModel = mCustomerModel;
  }

  public static void injectMFollowRecordModel(
      CustomerContactFragment instance, FollowRecordModel mFollowRecordModel) {
    instance.mFollowRecordModel = mFollowRecordModel;
  }
}
