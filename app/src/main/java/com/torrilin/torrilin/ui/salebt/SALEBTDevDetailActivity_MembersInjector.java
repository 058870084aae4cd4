/*
 * Injects a BTModel into a SALEBTDevDetailActivity for Dagger. Each injectMembers call takes a
 * value from the provider and writes it straight into the activity's mBTModel field, which is why
 * that field is not private.
 */
package com.torrilin.torrilin.ui.salebt;

import com.torrilin.torrilin.model.BTModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SALEBTDevDetailActivity_MembersInjector implements MembersInjector<SALEBTDevDetailActivity> {
  private final Provider<BTModel> mBTModelProvider;

  public SALEBTDevDetailActivity_MembersInjector(Provider<BTModel> mBTModelProvider) {
    this.mBTModelProvider = mBTModelProvider;
  }

  public static MembersInjector<SALEBTDevDetailActivity> create(Provider<BTModel> mBTModelProvider) {
    return new SALEBTDevDetailActivity_MembersInjector(mBTModelProvider);
  }

  @Override
  public void injectMembers(SALEBTDevDetailActivity instance) {
    injectMBTModel(instance, mBTModelProvider.get());
  }

  public static void injectMBTModel(SALEBTDevDetailActivity instance, BTModel mBTModel) {
    instance.mBTModel = mBTModel;
  }
}
