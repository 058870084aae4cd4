/*
 * Sets the activity's injected BillModel field. injectMembers takes a value from the provider on
 * each call and hands it to the static injectMBillModel, which writes the package-private field
 * directly, so that field must not become private.
 */
package com.torrilin.torrilin.ui.bill;

import com.torrilin.torrilin.model.BillModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillAddActivity_MembersInjector implements MembersInjector<BillAddActivity> {
  private final Provider<BillModel> mBillModelProvider;

  public BillAddActivity_MembersInjector(Provider<BillModel> mBillModelProvider) {
    this.mBillModelProvider = mBillModelProvider;
  }

  public static MembersInjector<BillAddActivity> create(Provider<BillModel> mBillModelProvider) {
    return new BillAddActivity_MembersInjector(mBillModelProvider);
  }

  @Override
  public void injectMembers(BillAddActivity instance) {
    injectMBillModel(instance, mBillModelProvider.get());
  }

  public static void injectMBillModel(BillAddActivity instance, BillModel mBillModel) {
    instance.mBillModel = mBillModel;
  }
}
