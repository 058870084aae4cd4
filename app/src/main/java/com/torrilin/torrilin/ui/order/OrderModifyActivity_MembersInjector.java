/*
 * Dagger injector that sets OrderModifyActivity's OrderModel and UploadModel fields. The
 * constructor, or create, keeps one provider per field. injectMembers asks each provider for a
 * value and passes it to the matching static method, the order model first and the upload model
 * second. The static methods write the fields directly, so those fields must stay visible inside
 * this package.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.UploadModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderModifyActivity_MembersInjector implements MembersInjector<OrderModifyActivity> {
  private final Provider<OrderModel> mOrderModelProvider;

  private final Provider<UploadModel> mUploadModelProvider;

  public OrderModifyActivity_MembersInjector(Provider<OrderModel> mOrderModelProvider,
      Provider<UploadModel> mUploadModelProvider) {
    this.mOrderModelProvider = mOrderModelProvider;
    this.mUploadModelProvider = mUploadModelProvider;
  }

  public static MembersInjector<OrderModifyActivity> create(
      Provider<OrderModel> mOrderModelProvider, Provider<UploadModel> mUploadModelProvider) {
    return new OrderModifyActivity_MembersInjector(mOrderModelProvider, mUploadModelProvider);
  }

  @Override
  public void injectMembers(OrderModifyActivity instance) {
    injectMOrderModel(instance, mOrderModelProvider.get());
    injectMUploadModel(instance, mUploadModelProvider.get());
  }

  public static void injectMOrderModel(OrderModifyActivity instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }

  /**
   * Callable alone to set only the upload model, leaving the order model as it is.
   */
  public static void injectMUploadModel(
      OrderModifyActivity instance, UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }
}
