/*
 * Dagger members injector for OrderDetailInfoFragment. It holds one provider per injected field,
 * and injectMembers takes a value from each provider and assigns it directly to the fragment's
 * package-visible field.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.UploadModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailInfoFragment_MembersInjector
        implements MembersInjector<OrderDetailInfoFragment> {
  /**
   * Each provider is asked again on every injectMembers call, so whether the models are shared
   * depends on the providers.
   */
  private final Provider<UploadModel> mUploadModelProvider;

  private final Provider<OrderModel> mOrderModelProvider;

  public OrderDetailInfoFragment_MembersInjector(
      Provider<UploadModel> mUploadModelProvider,
      Provider<OrderModel> mOrderModelProvider) {
    this.mUploadModelProvider = mUploadModelProvider;
    this.mOrderModelProvider = mOrderModelProvider;
  }

  public static MembersInjector<OrderDetailInfoFragment> create(
      Provider<UploadModel> mUploadModelProvider,
      Provider<OrderModel> mOrderModelProvider) {
    return new OrderDetailInfoFragment_MembersInjector(mUploadModelProvider, mOrderModelProvider);
  }

  @Override
  public void injectMembers(OrderDetailInfoFragment instance) {
    injectMUploadModel(instance, mUploadModelProvider.get());
    injectMOrderModel(instance, mOrderModelProvider.get());
  }

  /**
   * Static, so a field can be set without a provider; the field must stay non-private and in this
   * package for the assignment to compile.
   */
  public static void injectMUploadModel(
      OrderDetailInfoFragment instance, UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }

  public static void injectMOrderModel(
      OrderDetailInfoFragment instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }
}
