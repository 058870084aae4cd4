/*
 * Gives a ReceivableActivity its three model objects: a ReceivableModel, a RefundModel and a
 * CommonModel. One Provider per model is held, and injectMembers asks each provider for a value in
 * turn. Each value is written straight into the activity's package-visible field through a static
 * helper. The helpers can also be called on their own to set a single field without a Provider.
 */
package com.torrilin.torrilin.ui.receivable;

import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.ReceivableModel;
import com.torrilin.torrilin.model.RefundModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceivableActivity_MembersInjector implements MembersInjector<ReceivableActivity> {
  private final Provider<ReceivableModel> mReceivableModelProvider;

  private final Provider<RefundModel> mRefundModelProvider;

  private final Provider<CommonModel> mCommonModelProvider;

  public ReceivableActivity_MembersInjector(
      Provider<ReceivableModel> mReceivableModelProvider,
      Provider<RefundModel> mRefundModelProvider,
      Provider<CommonModel> mCommonModelProvider) {
    this.mReceivableModelProvider = mReceivableModelProvider;
    this.mRefundModelProvider = mRefundModelProvider;
    this.mCommonModelProvider = mCommonModelProvider;
  }

  public static MembersInjector<ReceivableActivity> create(
      Provider<ReceivableModel> mReceivableModelProvider,
      Provider<RefundModel> mRefundModelProvider,
      Provider<CommonModel> mCommonModelProvider) {
    return new ReceivableActivity_MembersInjector(
        mReceivableModelProvider, mRefundModelProvider, mCommonModelProvider);
  }

  @Override
  public void injectMembers(ReceivableActivity instance) {
    // get() is called again on every injection, so whether activities share a model instance is
    // decided by each provider, not here. The fields are set in the order receivable, refund,
    // common.
    injectMReceivableModel(instance, mReceivableModelProvider.get());
    injectMRefundModel(instance, mRefundModelProvider.get());
    injectMCommonModel(instance, mCommonModelProvider.get());
  }

  public static void injectMReceivableModel(
      ReceivableActivity instance, ReceivableModel mReceivableModel) {
    // Plain field writes like this one only compile while the activity's fields stay non-private
    // and the activity stays in this package.
    instance.mReceivableModel = mReceivableModel;
  }

  public static void injectMRefundModel(ReceivableActivity instance, RefundModel mRefundModel) {
    instance.mRefundModel = mRefundModel;
  }

  public static void injectMCommonModel(ReceivableActivity instance, CommonModel mCommonModel) {
    instance.mCommonModel = mCommonModel;
  }
}
