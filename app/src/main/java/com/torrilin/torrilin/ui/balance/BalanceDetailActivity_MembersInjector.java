/*
 * Fills BalanceDetailActivity's two injected model fields from providers. Each injectMembers call
 * takes one fresh value from each provider, upload model first, and writes it straight into the
 * field. Because the assignment is direct, those fields cannot be private.
 */
package com.torrilin.torrilin.ui.balance;

import com.torrilin.torrilin.model.BalanceModel;
import com.torrilin.torrilin.model.UploadModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BalanceDetailActivity_MembersInjector
    implements MembersInjector<BalanceDetailActivity> {
  private final Provider<UploadModel> mUploadModelProvider;

  private final Provider<BalanceModel> mBalanceModelProvider;

  /**
   * Keeps the providers; nothing is fetched from them until injectMembers runs.
   */
  public BalanceDetailActivity_MembersInjector(
      Provider<UploadModel> mUploadModelProvider, Provider<BalanceModel> mBalanceModelProvider) {
    this.mUploadModelProvider = mUploadModelProvider;
    this.mBalanceModelProvider = mBalanceModelProvider;
  }

  public static MembersInjector<BalanceDetailActivity> create(
      Provider<UploadModel> mUploadModelProvider, Provider<BalanceModel> mBalanceModelProvider) {
    return new BalanceDetailActivity_MembersInjector(mUploadModelProvider, mBalanceModelProvider);
  }

  @Override
  public void injectMembers(BalanceDetailActivity instance) {
    injectMUploadModel(instance, mUploadModelProvider.get());
    injectMBalanceModel(instance, mBalanceModelProvider.get());
  }

  public static void injectMUploadModel(BalanceDetailActivity instance,
      UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }

  public static void injectMBalanceModel(BalanceDetailActivity instance,
      BalanceModel mBalanceModel) {
    instance.mBalanceModel = mBalanceModel;
  }
}
