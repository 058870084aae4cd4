/*
 * Dagger members injector for CommonDictionaryListActivity that fills its four model fields from
 * providers. injectMembers takes one instance from each provider and writes it through the
 * matching static setter, in the order OrderModel, RefundModel, TransferModel, AccurateStockModel.
 * The setters assign the fields directly, so those fields must stay visible to this package. Each
 * setter can also be called on its own to set a single model.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.RefundModel;
import com.torrilin.torrilin.model.TransferModel;
import com.torrilin.torrilin.stock.api.AccurateStockModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonDictionaryListActivity_MembersInjector implements MembersInjector<CommonDictionaryListActivity> {
  private final Provider<OrderModel> mOrderModelProvider;

  private final Provider<RefundModel> mRefundModelProvider;

  private final Provider<TransferModel> mTransferModelProvider;

  private final Provider<AccurateStockModel> mAccurateStockModelProvider;

  /**
   * The providers are taken in the same order in which the injected fields are declared.
   */
  public CommonDictionaryListActivity_MembersInjector(Provider<OrderModel> mOrderModelProvider,
      Provider<RefundModel> mRefundModelProvider, Provider<TransferModel> mTransferModelProvider,
      Provider<AccurateStockModel> mAccurateStockModelProvider) {
    this.mOrderModelProvider = mOrderModelProvider;
    this.mRefundModelProvider = mRefundModelProvider;
    this.mTransferModelProvider = mTransferModelProvider;
    this.mAccurateStockModelProvider = mAccurateStockModelProvider;
  }

  public static MembersInjector<CommonDictionaryListActivity> create(
      Provider<OrderModel> mOrderModelProvider, Provider<RefundModel> mRefundModelProvider,
      Provider<TransferModel> mTransferModelProvider,
      Provider<AccurateStockModel> mAccurateStockModelProvider) {
    return new CommonDictionaryListActivity_MembersInjector(mOrderModelProvider, mRefundModelProvider, mTransferModelProvider, mAccurateStockModelProvider);
  }

  /**
   * get() is called on every injection, so whether instances are shared depends on each provider's
   * scope.
   */
  @Override
  public void injectMembers(CommonDictionaryListActivity instance) {
    injectMOrderModel(instance, mOrderModelProvider.get());
    injectMRefundModel(instance, mRefundModelProvider.get());
    injectMTransferModel(instance, mTransferModelProvider.get());
    injectMAccurateStockModel(instance, mAccurateStockModelProvider.get());
  }

  /**
   * This setter is static, so a caller that already holds a model can set it without building the
   * injector.
   */
  public static void injectMOrderModel(CommonDictionaryListActivity instance,
      OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }

  public static void injectMRefundModel(CommonDictionaryListActivity instance,
      RefundModel mRefundModel) {
    instance.mRefundModel = mRefundModel;
  }

  public static void injectMTransferModel(CommonDictionaryListActivity instance,
      TransferModel mTransferModel) {
    instance.mTransferModel = mTransferModel;
  }

  public static void injectMAccurateStockModel(CommonDictionaryListActivity instance,
      AccurateStockModel mAccurateStockModel) {
    instance.mAccurateStockModel = mAccurateStockModel;
  }
}
