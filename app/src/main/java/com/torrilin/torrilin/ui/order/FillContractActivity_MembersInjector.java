/*
 * Fills FillContractActivity's two @Inject fields for Dagger. Each instance holds one provider per
 * field, from the constructor or create. injectMembers asks each provider for a value on every
 * call, OrderModel first and then CommonModel. The static setters assign the fields directly, so
 * those fields must stay visible to this package and cannot be private.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.OrderModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FillContractActivity_MembersInjector implements MembersInjector<FillContractActivity> {
  private final Provider<OrderModel> mOrderModelProvider;

  private final Provider<CommonModel> mCommonModelProvider;

  public FillContractActivity_MembersInjector(Provider<OrderModel> mOrderModelProvider, Provider<CommonModel> mCommonModelProvider) {  
    this.mOrderModelProvider = mOrderModelProvider;
    this.mCommonModelProvider = mCommonModelProvider;
  }

  public static MembersInjector<FillContractActivity> create(Provider<OrderModel> mOrderModelProvider, Provider<CommonModel> mCommonModelProvider) {
      return new FillContractActivity_MembersInjector(mOrderModelProvider, mCommonModelProvider);
  }

  @Override
  public void injectMembers(FillContractActivity instance) {  
    // Whether repeated injections get the same instance depends on the provider's scope, not on
    // this class.
    injectMOrderModel(instance, mOrderModelProvider.get());
    injectMCommonModel(instance, mCommonModelProvider.get());
  }

  public static void injectMOrderModel(FillContractActivity instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }

  public static void injectMCommonModel(FillContractActivity instance, CommonModel mCommonModel) {
    instance.mCommonModel = mCommonModel;
  }
}
