/*
 * Fills the activity's two injected model fields. It keeps one provider per field, and
 * injectMembers takes one instance from each and assigns it. The static inject methods assign a
 * supplied instance directly, without a provider.
 */
package com.torrilin.torrilin.stock.ui;

import com.torrilin.torrilin.model.StockModel;
import com.torrilin.torrilin.stock.api.AccurateStockModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccurateStockActivity_MembersInjector implements MembersInjector<AccurateStockActivity> {
  private final Provider<StockModel> mStockModelProvider;

  private final Provider<AccurateStockModel> mAccurateStockModelProvider;

  public AccurateStockActivity_MembersInjector(Provider<StockModel> mStockModelProvider, Provider<AccurateStockModel> mAccurateStockModelProvider) {  
    this.mStockModelProvider = mStockModelProvider;
    this.mAccurateStockModelProvider = mAccurateStockModelProvider;
  }

  public static MembersInjector<AccurateStockActivity> create(Provider<StockModel> mStockModelProvider, Provider<AccurateStockModel> mAccurateStockModelProvider) {  
      return new AccurateStockActivity_MembersInjector(mStockModelProvider, mAccurateStockModelProvider);
  }

  @Override
  public void injectMembers(AccurateStockActivity instance) {  
    // Each injection asks the provider anew, so whether instances are shared depends on the
    // provider's scope.
    injectMStockModel(instance, mStockModelProvider.get());
    injectMAccurateStockModel(instance, mAccurateStockModelProvider.get());
  }

  public static void injectMStockModel(AccurateStockActivity instance, StockModel mStockModel) {  
    instance.mStockModel = mStockModel;
  }

  public static void injectMAccurateStockModel(AccurateStockActivity instance, AccurateStockModel mAccurateStockModel) {  
    instance.mAccurateStockModel = mAccurateStockModel;
  }
}
