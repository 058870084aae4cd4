/*
 * Sets the UploadModel and OrderModel fields of an UploadContractActivtity from two providers,
 * taking one value from each provider on every injectMembers call; the static methods each assign
 * one field directly.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.UploadModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadContractActivtity_MembersInjector implements MembersInjector<UploadContractActivtity> {
  private final Provider<UploadModel> mUploadModelProvider;

  private final Provider<OrderModel> mOrderModelProvider;

  public UploadContractActivtity_MembersInjector(
      Provider<UploadModel> mUploadModelProvider, Provider<OrderModel> mOrderModelProvider) {
    this.mUploadModelProvider = mUploadModelProvider;
    this.mOrderModelProvider = mOrderModelProvider;
  }

  public static MembersInjector<UploadContractActivtity> create(
      Provider<UploadModel> mUploadModelProvider, Provider<OrderModel> mOrderModelProvider) {
    return new UploadContractActivtity_MembersInjector(mUploadModelProvider, mOrderModelProvider);
  }

  @Override
  public void injectMembers(UploadContractActivtity instance) {
    // UploadModel is set before OrderModel; each call asks its provider again rather than reusing
    // an earlier value.
    injectMUploadModel(instance, mUploadModelProvider.get());
    injectMOrderModel(instance, mOrderModelProvider.get());
  }

  public static void injectMUploadModel(UploadContractActivtity instance,
      UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }

  public static void injectMOrderModel(UploadContractActivtity instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }
}
