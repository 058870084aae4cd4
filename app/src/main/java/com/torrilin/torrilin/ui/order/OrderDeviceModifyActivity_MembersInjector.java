/*
 * Dagger members injector that fills three fields of OrderDeviceModifyActivity (its upload, order
 * and stock models), each from its own provider. create is the factory that wraps the three
 * providers. injectMembers pulls one value from each provider and assigns them in a fixed order:
 * upload, then order, then stock. The static inject methods can set a single field on their own,
 * and they assign directly to package-private fields, so this class must stay in the activity's
 * package.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.stock.api.AccurateStockModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDeviceModifyActivity_MembersInjector implements MembersInjector<OrderDeviceModifyActivity> {
  private final Provider<UploadModel> mUploadModelProvider;

  private final Provider<OrderModel> mOrderModelProvider;

  private final Provider<AccurateStockModel> mAccurateStockModelProvider;

  public OrderDeviceModifyActivity_MembersInjector(
      Provider<UploadModel> mUploadModelProvider,
      Provider<OrderModel> mOrderModelProvider,
      Provider<AccurateStockModel> mAccurateStockModelProvider) {
    this.mUploadModelProvider = mUploadModelProvider;
    this.mOrderModelProvider = mOrderModelProvider;
    this.mAccurateStockModelProvider = mAccurateStockModelProvider;
  }

  public static MembersInjector<OrderDeviceModifyActivity> create(
      Provider<UploadModel> mUploadModelProvider,
      Provider<OrderModel> mOrderModelProvider,
      Provider<AccurateStockModel> mAccurateStockModelProvider) {
    return new OrderDeviceModifyActivity_MembersInjector(
        mUploadModelProvider, mOrderModelProvider, mAccurateStockModelProvider);
  }

  @Override
  public void injectMembers(OrderDeviceModifyActivity instance) {
    // A provider's get() is called on every injectMembers call, so injecting the activity again
    // may hand it new instances, depending on each provider.
    injectMUploadModel(instance, mUploadModelProvider.get());
    injectMOrderModel(instance, mOrderModelProvider.get());
    injectMAccurateStockModel(instance, mAccurateStockModelProvider.get());
  }

  public static void injectMUploadModel(OrderDeviceModifyActivity instance, UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }

  public static void injectMOrderModel(OrderDeviceModifyActivity instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }

  public static void injectMAccurateStockModel(OrderDeviceModifyActivity instance,
      AccurateStockModel mAccurateStockModel) {
    instance.mAccurateStockModel = mAccurateStockModel;
  }
}
