/*
 * Sets the activity's injected AccurateStockModel field. create wraps a Provider, and
 * injectMembers takes one instance from it on each call and assigns it through the static
 * injectMAccurateStockModel, which writes the package-private field directly.
 */
package com.torrilin.torrilin.stock.ui;

import com.torrilin.torrilin.stock.api.AccurateStockModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockDeviceLockListActivity_MembersInjector implements MembersInjector<StockDeviceLockListActivity> {
    private final Provider<AccurateStockModel> mAccurateStockModelProvider;

    public StockDeviceLockListActivity_MembersInjector(Provider<AccurateStockModel> mAccurateStockModelProvider) {
        this.mAccurateStockModelProvider = mAccurateStockModelProvider;
    }

    public static MembersInjector<StockDeviceLockListActivity> create(Provider<AccurateStockModel> mAccurateStockModelProvider) {
        return new StockDeviceLockListActivity_MembersInjector(mAccurateStockModelProvider);
    }

    @Override
    public void injectMembers(StockDeviceLockListActivity instance) {
        // Calls get() once per injection; whether instances are shared depends on the provider's
        // scope.
        injectMAccurateStockModel(instance, mAccurateStockModelProvider.get());
    }

    public static void injectMAccurateStockModel(StockDeviceLockListActivity instance, AccurateStockModel mAccurateStockModel) {
        instance.mAccurateStockModel = mAccurateStockModel;
    }
}
