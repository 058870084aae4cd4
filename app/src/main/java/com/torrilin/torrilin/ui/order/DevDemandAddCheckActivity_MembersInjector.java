/*
 * Fills the activity's two @Inject fields from providers. injectMembers calls each provider's
 * get() once per injection and assigns the result straight to the package-visible fields. That is
 * why those fields cannot be private.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.ZBBYModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevDemandAddCheckActivity_MembersInjector implements MembersInjector<DevDemandAddCheckActivity> {
  private final Provider<OrderModel> mOrderModelProvider;

  private final Provider<ZBBYModel> mZBBYModelProvider;

  public DevDemandAddCheckActivity_MembersInjector(
      Provider<OrderModel> mOrderModelProvider, Provider<ZBBYModel> mZBBYModelProvider) {
    this.mOrderModelProvider = mOrderModelProvider;
    this.mZBBYModelProvider = mZBBYModelProvider;
  }

  public static MembersInjector<DevDemandAddCheckActivity> create(
      Provider<OrderModel> mOrderModelProvider, Provider<ZBBYModel> mZBBYModelProvider) {
    return new DevDemandAddCheckActivity_MembersInjector(mOrderModelProvider, mZBBYModelProvider);
  }

  @Override
  public void injectMembers(DevDemandAddCheckActivity instance) {
    // OrderModel is fetched and set before ZBBYModel; whether get() returns a shared or fresh
    // instance depends on the provider's scope.
    injectMOrderModel(instance, mOrderModelProvider.get());
    injectMZBBYModel(instance, mZBBYModelProvider.get());
  }

  public static void injectMOrderModel(
      DevDemandAddCheckActivity instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }

  public static void injectMZBBYModel(
      DevDemandAddCheckActivity instance, ZBBYModel mZBBYModel) {
    instance.mZBBYModel = mZBBYModel;
  }
}
