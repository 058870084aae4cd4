/*
 * Supplies an OrderDetailBillFragment with its BillModel, taking a fresh value from the provider
 * on every injectMembers call and writing it to the fragment's package-visible field.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.BillModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailBillFragment_MembersInjector implements MembersInjector<OrderDetailBillFragment> {
  private final Provider<BillModel> mBillModelProvider;

  public OrderDetailBillFragment_MembersInjector(Provider<BillModel> mBillModelProvider) {
    this.mBillModelProvider = mBillModelProvider;
  }

  public static MembersInjector<OrderDetailBillFragment> create(Provider<BillModel> mBillModelProvider) {
    return new OrderDetailBillFragment_MembersInjector(mBillModelProvider);
  }

  @Override
  public void injectMembers(OrderDetailBillFragment instance) {
    injectMBillModel(instance, mBillModelProvider.get());
  }

  /**
   * Static so a component can set the field without an injector instance.
   */
  public static void injectMBillModel(OrderDetailBillFragment instance, BillModel mBillModel) {
    instance.mBillModel = mBillModel;
  }
}
