/*
 * Uses Dagger to give a ShighCategoryListActivity its AccurateStockModel. injectMembers asks the
 * provider for a fresh value on every call, so whether instances are shared depends on the
 * provider's scope. The static helper sets the field directly for callers that already hold a
 * model.
 */
package com.torrilin.torrilin.stock.ui;

import com.torrilin.torrilin.stock.api.AccurateStockModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShighCategoryListActivity_MembersInjector implements MembersInjector<ShighCategoryListActivity> {
  private final Provider<AccurateStockModel> mAccurateStockModelProvider;

  public ShighCategoryListActivity_MembersInjector(Provider<AccurateStockModel> mAccurateStockModelProvider) {
    this.mAccurateStockModelProvider = mAccurateStockModelProvider;
  }

  public static MembersInjector<ShighCategoryListActivity> create(Provider<AccurateStockModel> mAccurateStockModelProvider) {
    return new ShighCategoryListActivity_MembersInjector(mAccurateStockModelProvider);
  }

  @Override
  public void injectMembers(ShighCategoryListActivity instance) {
    // Provider.get() runs once per injection, not once per injector.
    injectMAccurateStockModel(instance, mAccurateStockModelProvider.get());
  }

  public static void injectMAccurateStockModel(ShighCategoryListActivity instance, AccurateStockModel mAccurateStockModel) {
    instance.mAccurateStockModel = mAccurateStockModel;
  }
}
