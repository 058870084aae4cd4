/*
 * Fills the upload and order model fields of the sign fragment from two providers. injectMembers
 * takes one value from each provider per call and assigns it through the static inject methods.
 * Those methods can also be called on their own with a given instance.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.UploadModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailSignFragment_MembersInjector implements MembersInjector<OrderDetailSignFragment> {
  private final Provider<UploadModel> mUploadModelProvider;

  private final Provider<OrderModel> mOrderModelProvider;

  public OrderDetailSignFragment_MembersInjector(Provider<UploadModel> mUploadModelProvider, Provider<OrderModel> mOrderModelProvider) {
    this.mUploadModelProvider = mUploadModelProvider;
    this.mOrderModelProvider = mOrderModelProvider;
  }

  public static MembersInjector<OrderDetailSignFragment> create(Provider<UploadModel> mUploadModelProvider, Provider<OrderModel> mOrderModelProvider) {
    return new OrderDetailSignFragment_MembersInjector(mUploadModelProvider, mOrderModelProvider);
  }

  /**
   * Each call asks both providers again, so whether instances are shared depends on how those
   * providers are scoped.
   */
  @Override
  public void injectMembers(OrderDetailSignFragment instance) {
    injectMUploadModel(instance, mUploadModelProvider.get());
    injectMOrderModel(instance, mOrderModelProvider.get());
  }

  public static void injectMUploadModel(OrderDetailSignFragment instance, UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }

  public static void injectMOrderModel(OrderDetailSignFragment instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }
}
