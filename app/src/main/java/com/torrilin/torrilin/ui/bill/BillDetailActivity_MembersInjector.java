/*
 * Fills the two injected fields of BillDetailActivity. injectMembers gets one value from each
 * provider, upload model first and bill model second, and writes them through the static helpers,
 * which assign the package-private fields directly. Each call to injectMembers asks the providers
 * again, so whether instances are shared depends on how those providers are scoped.
 */
package com.torrilin.torrilin.ui.bill;

import com.torrilin.torrilin.model.BillModel;
import com.torrilin.torrilin.model.UploadModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillDetailActivity_MembersInjector implements MembersInjector<BillDetailActivity> {
  private final Provider<UploadModel> mUploadModelProvider;

  private final Provider<BillModel> mBillModelProvider;

  public BillDetailActivity_MembersInjector(Provider<UploadModel> mUploadModelProvider, Provider<BillModel> mBillModelProvider) {
    this.mUploadModelProvider = mUploadModelProvider;
    this.mBillModelProvider = mBillModelProvider;
  }

  public static MembersInjector<BillDetailActivity> create(Provider<UploadModel> mUploadModelProvider, Provider<BillModel> mBillModelProvider) {
    return new BillDetailActivity_MembersInjector(mUploadModelProvider, mBillModelProvider);
  }

  @Override
  public void injectMembers(BillDetailActivity instance) {
    injectMUploadModel(instance, mUploadModelProvider.get());
    injectMBillModel(instance, mBillModelProvider.get());
  }

  public static void injectMUploadModel(BillDetailActivity instance, UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }

  public static void injectMBillModel(BillDetailActivity instance, BillModel mBillModel) {
    instance.mBillModel = mBillModel;
  }
}
