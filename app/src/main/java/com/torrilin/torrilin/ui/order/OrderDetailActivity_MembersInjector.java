/*
 * Fills six model fields of OrderDetailActivity from providers. The providers are stored when the
 * injector is built and queried only when injectMembers runs. That method calls get on each
 * provider once and hands the result to a static setter in a fixed order: ProcModel, ContactModel,
 * OrderModel, BalanceModel, DevExitModel, StockModel. Each setter is a single field assignment, so
 * those fields must be visible within this package.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.BalanceModel;
import com.torrilin.torrilin.model.ContactModel;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.ProcModel;
import com.torrilin.torrilin.model.StockModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailActivity_MembersInjector
    implements MembersInjector<OrderDetailActivity> {
  /**
   * One provider per injected field, in the same order that injectMembers uses.
   */
  private final Provider<ProcModel> mProcModelProvider;
  private final Provider<ContactModel> mContactModelProvider;
  private final Provider<OrderModel> mOrderModelProvider;
  private final Provider<BalanceModel> mBalanceModelProvider;
  private final Provider<DevExitModel> mDevExitModelProvider;
  private final Provider<StockModel> mStockModelProvider;

  /**
   * Only keeps the providers; no model is created until injectMembers runs.
   */
  public OrderDetailActivity_MembersInjector(
          Provider<ProcModel> mProcModelProvider,
          Provider<ContactModel> mContactModelProvider,
          Provider<OrderModel> mOrderModelProvider,
          Provider<BalanceModel> mBalanceModelProvider,
          Provider<DevExitModel> mDevExitModelProvider,
          Provider<StockModel> mStockModelProvider) {
    this.mProcModelProvider = mProcModelProvider;
    this.mContactModelProvider = mContactModelProvider;
    this.mOrderModelProvider = mOrderModelProvider;
    this.mBalanceModelProvider = mBalanceModelProvider;
    this.mDevExitModelProvider = mDevExitModelProvider;
    this.mStockModelProvider = mStockModelProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<OrderDetailActivity> create(
          Provider<ProcModel> mProcModelProvider,
          Provider<ContactModel> mContactModelProvider,
          Provider<OrderModel> mOrderModelProvider,
          Provider<BalanceModel> mBalanceModelProvider,
          Provider<DevExitModel> mDevExitModelProvider,
          Provider<StockModel> mStockModelProvider) {
    return new OrderDetailActivity_MembersInjector(
             mProcModelProvider,
             mContactModelProvider,
             mOrderModelProvider,
             mBalanceModelProvider,
             mDevExitModelProvider,
             mStockModelProvider);
  }

  /**
   * Every call asks each provider again. Whether that yields a new object or a shared one depends
   * on how the provider is scoped.
   */
  @Override
  public void injectMembers(OrderDetailActivity instance) {
    injectMProcModel(instance, mProcModelProvider.get());
    injectMContactModel(instance, mContactModelProvider.get());
    injectMOrderModel(instance, mOrderModelProvider.get());
    injectMBalanceModel(instance, mBalanceModelProvider.get());
    injectMDevExitModel(instance, mDevExitModelProvider.get());
    injectMStockModel(instance, mStockModelProvider.get());
  }

  /**
   * These setters each change one field, so a single model can be replaced without touching the
   * other five.
   */
  public static void injectMProcModel(OrderDetailActivity instance, ProcModel mProcModel) {
    instance.mProcModel = mProcModel;
  }

  public static void injectMContactModel(OrderDetailActivity instance, ContactModel mContactModel) {
    instance.mContactModel = mContactModel;
  }

  public static void injectMOrderModel(OrderDetailActivity instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }

  public static void injectMBalanceModel(OrderDetailActivity instance, BalanceModel mBalanceModel) {
    instance.mBalanceModel = mBalanceModel;
  }

  public static void injectMDevExitModel(OrderDetailActivity instance, DevExitModel mDevExitModel) {
    instance.mDevExitModel = mDevExitModel;
  }

  public static void injectMStockModel(OrderDetailActivity instance, StockModel mStockModel) {
    instance.mStockModel = mStockModel;
  }
}
