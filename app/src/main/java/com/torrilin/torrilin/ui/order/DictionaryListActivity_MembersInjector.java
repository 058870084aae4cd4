/*
 * Fills the two injected model fields of DictionaryListActivity from providers. The constructor or
 * create stores the providers; injectMembers then asks each provider for an instance at injection
 * time and assigns it straight to the activity's field, which is why those fields cannot be
 * private.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.TransferModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DictionaryListActivity_MembersInjector
    implements MembersInjector<DictionaryListActivity> {
  private final Provider<OrderModel> mOrderModelProvider;

  private final Provider<TransferModel> mTransferModelProvider;

  public DictionaryListActivity_MembersInjector(
      Provider<OrderModel> mOrderModelProvider, Provider<TransferModel> mTransferModelProvider) {
    this.mOrderModelProvider = mOrderModelProvider;
    this.mTransferModelProvider = mTransferModelProvider;
  }

  public static MembersInjector<DictionaryListActivity> create(
      Provider<OrderModel> mOrderModelProvider, Provider<TransferModel> mTransferModelProvider) {
    return new DictionaryListActivity_MembersInjector(mOrderModelProvider, mTransferModelProvider);
  }

  @Override
  public void injectMembers(DictionaryListActivity instance) {
    // Each call to injectMembers takes new values from the providers, so whether instances are
    // shared depends on how the providers are scoped.
    injectMOrderModel(instance, mOrderModelProvider.get());
    injectMTransferModel(instance, mTransferModelProvider.get());
  }

  public static void injectMOrderModel(DictionaryListActivity instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }

  public static void injectMTransferModel(
      DictionaryListActivity instance, TransferModel mTransferModel) {
    instance.mTransferModel = mTransferModel;
  }
}
