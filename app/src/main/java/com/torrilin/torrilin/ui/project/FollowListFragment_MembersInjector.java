/*
 * Dagger members injector that sets the fragment's mCustomerModel and mFollowRecordModel from two
 * providers. injectMembers takes a value from each provider on every call and assigns the fields
 * one after the other, customer model first. The static setters write the fields directly, so both
 * fields must stay visible within the package. create only wraps the two providers, and nothing is
 * fetched until injectMembers runs.
 */
package com.torrilin.torrilin.ui.project;

import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.model.FollowRecordModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowListFragment_MembersInjector implements MembersInjector<FollowListFragment> {
  private final Provider<CustomerModel> mCustomerModelProvider;

  private final Provider<FollowRecordModel> mFollowRecordModelProvider;

  public FollowListFragment_MembersInjector(
      Provider<CustomerModel> mCustomerModelProvider,
      Provider<FollowRecordModel> mFollowRecordModelProvider) {
    this.mCustomerModelProvider = mCustomerModelProvider;
    this.mFollowRecordModelProvider = mFollowRecordModelProvider;
  }

  public static MembersInjector<FollowListFragment> create(
      Provider<CustomerModel> mCustomerModelProvider,
      Provider<FollowRecordModel> mFollowRecordModelProvider) {
    return new FollowListFragment_MembersInjector(
        mCustomerModelProvider, mFollowRecordModelProvider);
  }

  @Override
  public void injectMembers(FollowListFragment instance) {
    injectMCustomerModel(instance, mCustomerModelProvider.get());
    injectMFollowRecordModel(instance, mFollowRecordModelProvider.get());
  }

  public static void injectMCustomerModel(
      FollowListFragment instance, CustomerModel mCustomerModel) {
    instance.mCustomerModel = mCustomerModel;
  }

  public static void injectMFollowRecordModel(
      FollowListFragment instance, FollowRecordModel mFollowRecordModel) {
    instance.mFollowRecordModel = mFollowRecordModel;
  }
}
