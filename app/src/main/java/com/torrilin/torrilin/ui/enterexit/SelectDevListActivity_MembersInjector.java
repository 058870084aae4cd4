/*
 * Fills SelectDevListActivity's four model fields with Dagger. The constructor or create stores a
 * provider for the enter, exit, transfer and stock models, and injectMembers takes one instance
 * from each provider and writes it through the matching static method.
 */
package com.torrilin.torrilin.ui.enterexit;

import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.model.StockModel;
import com.torrilin.torrilin.model.TransferModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectDevListActivity_MembersInjector
    implements MembersInjector<SelectDevListActivity> {
  /**
   * Held final and read only in injectMembers.
   */
  private final Provider<DevEnterModel> mDevEnterModelProvider;

  private final Provider<DevExitModel> mDevExitModelProvider;

  private final Provider<TransferModel> mTransferModelProvider;

  private final Provider<StockModel> mStockModelProvider;

  public SelectDevListActivity_MembersInjector(
      Provider<DevEnterModel> mDevEnterModelProvider,
      Provider<DevExitModel> mDevExitModelProvider,
      Provider<TransferModel> mTransferModelProvider,
      Provider<StockModel> mStockModelProvider) {
    this.mDevEnterModelProvider = mDevEnterModelProvider;
    this.mDevExitModelProvider = mDevExitModelProvider;
    this.mTransferModelProvider = mTransferModelProvider;
    this.mStockModelProvider = mStockModelProvider;
  }

  /**
   * Returns a new injector wrapping the four providers in the same order as the constructor
   * parameters.
   */
  public static MembersInjector<SelectDevListActivity> create(
      Provider<DevEnterModel> mDevEnterModelProvider,
      Provider<DevExitModel> mDevExitModelProvider,
      Provider<TransferModel> mTransferModelProvider,
      Provider<StockModel> mStockModelProvider) {
    return new SelectDevListActivity_MembersInjector(
        mDevEnterModelProvider, mDevExitModelProvider, mTransferModelProvider, mStockModelProvider);
  }

  /**
   * Assignment follows field order, and each call asks every provider again, so repeated injection
   * may hand over new instances when a provider is unscoped.
   */
  @Override
  public void injectMembers(SelectDevListActivity instance) {
    injectMDevEnterModel(instance, mDevEnterModelProvider.get());
    injectMDevExitModel(instance, mDevExitModelProvider.get());
    injectMTransferModel(instance, mTransferModelProvider.get());
    injectMStockModel(instance, mStockModelProvider.get());
  }

  /**
   * Direct write to the activity's package-visible field; it can be called on its own to set one
   * model without the other three.
   */
  public static void injectMDevEnterModel(
      SelectDevListActivity instance, DevEnterModel mDevEnterModel) {
    instance.mDevEnterModel = mDevEnterModel;
  }

  public static void injectMDevExitModel(
      SelectDevListActivity instance, DevExitModel mDevExitModel) {
    instance.mDevExitModel = mDevExitModel;
  }

  public static void injectMTransferModel(
      SelectDevListActivity instance, TransferModel mTransferModel) {
    instance.mTransferModel = mTransferModel;
  }

  public static void injectMStockModel(
      SelectDevListActivity instance, StockModel mStockModel) {
    instance.mStockModel = mStockModel;
  }
}
