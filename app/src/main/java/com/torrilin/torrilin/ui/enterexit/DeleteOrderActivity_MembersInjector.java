/*
 * Fills the seven injected model fields of DeleteOrderActivity from Dagger providers. The
 * providers are handed in once, through the constructor or create, and kept. Each injectMembers
 * call asks every provider for an object and assigns it to the matching field through the static
 * inject methods. Those methods write the activity's package-private fields directly, which is why
 * this class sits in the same package and why those fields cannot be private.
 */
package com.torrilin.torrilin.ui.enterexit;

import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.ReceivableModel;
import com.torrilin.torrilin.model.RefundModel;
import com.torrilin.torrilin.model.ZBBYModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteOrderActivity_MembersInjector
    implements MembersInjector<DeleteOrderActivity> {
  private final Provider<DevEnterModel> mDevEnterModelProvider;

  private final Provider<DevExitModel> mDevExitModelProvider;

  private final Provider<ZBBYModel> mZBBYModelProvider;

  private final Provider<OrderModel> mOrderModelProvider;

  private final Provider<CommonModel> mCommonModelProvider;

  private final Provider<RefundModel> mRefundModelProvider;

  private final Provider<ReceivableModel> mReceivableModelProvider;

  /**
   * Only stores the providers; no provider is asked for an object until injectMembers runs.
   */
  public DeleteOrderActivity_MembersInjector(
      Provider<DevEnterModel> mDevEnterModelProvider,
      Provider<DevExitModel> mDevExitModelProvider,
      Provider<ZBBYModel> mZBBYModelProvider,
      Provider<OrderModel> mOrderModelProvider,
      Provider<CommonModel> mCommonModelProvider,
      Provider<RefundModel> mRefundModelProvider,
      Provider<ReceivableModel> mReceivableModelProvider) {
    this.mDevEnterModelProvider = mDevEnterModelProvider;
    this.mDevExitModelProvider = mDevExitModelProvider;
    this.mZBBYModelProvider = mZBBYModelProvider;
    this.mOrderModelProvider = mOrderModelProvider;
    this.mCommonModelProvider = mCommonModelProvider;
    this.mRefundModelProvider = mRefundModelProvider;
    this.mReceivableModelProvider = mReceivableModelProvider;
  }

  /**
   * Factory that returns the injector typed as the MembersInjector interface; it does the same as
   * calling the constructor.
   */
  public static MembersInjector<DeleteOrderActivity> create(
      Provider<DevEnterModel> mDevEnterModelProvider,
      Provider<DevExitModel> mDevExitModelProvider,
      Provider<ZBBYModel> mZBBYModelProvider,
      Provider<OrderModel> mOrderModelProvider,
      Provider<CommonModel> mCommonModelProvider,
      Provider<RefundModel> mRefundModelProvider,
      Provider<ReceivableModel> mReceivableModelProvider) {
    return new DeleteOrderActivity_MembersInjector(
        mDevEnterModelProvider,
        mDevExitModelProvider,
        mZBBYModelProvider,
        mOrderModelProvider,
        mCommonModelProvider,
        mRefundModelProvider,
        mReceivableModelProvider);
  }

  /**
   * Runs when the activity calls inject on its component in initInjector. Fields are filled in
   * declaration order, so a provider that throws leaves every later field unset.
   */
  @Override
  public void injectMembers(DeleteOrderActivity instance) {
    injectMDevEnterModel(instance, mDevEnterModelProvider.get());
    injectMDevExitModel(instance, mDevExitModelProvider.get());
    injectMZBBYModel(instance, mZBBYModelProvider.get());
    injectMOrderModel(instance, mOrderModelProvider.get());
    injectMCommonModel(instance, mCommonModelProvider.get());
    injectMRefundModel(instance, mRefundModelProvider.get());
    injectMReceivableModel(instance, mReceivableModelProvider.get());
  }

  /**
   * Each static setter writes its argument into one field as given, with no null check.
   */
  public static void injectMDevEnterModel(
      DeleteOrderActivity instance, DevEnterModel mDevEnterModel) {
    instance.mDevEnterModel = mDevEnterModel;
  }

  public static void injectMDevExitModel(
      DeleteOrderActivity instance, DevExitModel mDevExitModel) {
    instance.mDevExitModel = mDevExitModel;
  }

  public static void injectMZBBYModel(
      DeleteOrderActivity instance, ZBBYModel mZBBYModel) {
    instance.mZBBYModel = mZBBYModel;
  }

  public static void injectMOrderModel(
      DeleteOrderActivity instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }

  public static void injectMCommonModel(
      DeleteOrderActivity instance, CommonModel mCommonModel) {
    instance.mCommonModel = mCommonModel;
  }

  public static void injectMRefundModel(
      DeleteOrderActivity instance, RefundModel mRefundModel) {
    instance.mRefundModel = mRefundModel;
  }

  public static void injectMReceivableModel(
      DeleteOrderActivity instance, ReceivableModel mReceivableModel) {
    instance.mReceivableModel = mReceivableModel;
  }
}
