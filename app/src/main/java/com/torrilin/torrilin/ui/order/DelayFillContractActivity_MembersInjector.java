/*
 * Sets the two model fields of a DelayFillContractActivity. injectMembers pulls one CommonModel
 * and one OrderModel from the held providers on each call and writes them through the static
 * setters, CommonModel first. The setters can also be called on their own with ready instances.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.OrderModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DelayFillContractActivity_MembersInjector implements MembersInjector<DelayFillContractActivity> {
  private final Provider<CommonModel> mCommonModelProvider;

  private final Provider<OrderModel> mOrderModelProvider;

  public DelayFillContractActivity_MembersInjector(Provider<CommonModel> mCommonModelProvider,
      Provider<OrderModel> mOrderModelProvider) {
    this.mCommonModelProvider = mCommonModelProvider;
    this.mOrderModelProvider = mOrderModelProvider;
  }

  public static MembersInjector<DelayFillContractActivity> create(
      Provider<CommonModel> mCommonModelProvider, Provider<OrderModel> mOrderModelProvider) {
    return new DelayFillContractActivity_MembersInjector(mCommonModelProvider, mOrderModelProvider);
  }

  /**
   * Each call asks the providers again, so whether the same model objects are reused depends on
   * how the providers are scoped.
   */
  @Override
  public void injectMembers(DelayFillContractActivity instance) {
    injectMCommonModel(instance, mCommonModelProvider.get());
    injectMOrderModel(instance, mOrderModelProvider.get());
  }

  public static void injectMCommonModel(DelayFillContractActivity instance,
      CommonModel mCommonModel) {
    instance.mCommonModel = mCommonModel;
  }

  public static void injectMOrderModel(DelayFillContractActivity instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }
}
