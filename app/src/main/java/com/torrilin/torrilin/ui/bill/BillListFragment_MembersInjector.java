/*
 * Dagger members injector for BillListFragment that sets its @Inject mBillModel field from a
 * Provider. injectMembers calls the provider's get() on each injection, and whether that gives a
 * new or a shared BillModel depends on the provider.
 */
package com.torrilin.torrilin.ui.bill;

import com.torrilin.torrilin.model.BillModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillListFragment_MembersInjector implements MembersInjector<BillListFragment> {
  private final Provider<BillModel> mBillModelProvider;

  public BillListFragment_MembersInjector(Provider<BillModel> mBillModelProvider) {
    this.mBillModelProvider = mBillModelProvider;
  }

  public static MembersInjector<BillListFragment> create(Provider<BillModel> mBillModelProvider) {
    return new BillListFragment_MembersInjector(mBillModelProvider);
  }

  @Override
  public void injectMembers(BillListFragment instance) {
    injectMBillModel(instance, mBillModelProvider.get());
  }

  public static void injectMBillModel(BillListFragment instance, BillModel mBillModel) {
    instance.mBillModel = mBillModel;
  }
}
