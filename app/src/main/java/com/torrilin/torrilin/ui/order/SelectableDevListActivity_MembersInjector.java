/*
 * Fills SelectableDevListActivity's injected mOrderModel field. injectMembers asks the provider
 * for an OrderModel on each call and assigns it directly through the static helper. The activity
 * triggers this through getApiComponent().inject(this) in initInjector, which must happen before
 * requestData uses mOrderModel.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.OrderModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectableDevListActivity_MembersInjector implements MembersInjector<SelectableDevListActivity> {

    private final Provider<OrderModel> mOrderModelProvider;

    public SelectableDevListActivity_MembersInjector(Provider<OrderModel> orderModelProvider) {
        this.mOrderModelProvider = orderModelProvider;
    }

    public static MembersInjector<SelectableDevListActivity> create(Provider<OrderModel> orderModelProvider) {
        return new SelectableDevListActivity_MembersInjector(orderModelProvider);
    }

    @Override
    public void injectMembers(SelectableDevListActivity instance) {
        injectMOrderModel(instance, mOrderModelProvider.get());
    }

    public static void injectMOrderModel(SelectableDevListActivity mvpActivity, OrderModel orderModel) {
        mvpActivity.mOrderModel = orderModel;
    }
}
