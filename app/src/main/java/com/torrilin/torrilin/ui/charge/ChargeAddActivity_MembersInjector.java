/*
 * Assigns the two injected model fields of a ChargeAddActivity from providers. injectMembers asks
 * each provider for a value once per call and passes it to the matching static setter: the upload
 * model first, then the charge model. The static setters can also be called directly with values
 * already in hand. The providers are stored at construction and queried again on every injection.
 */
package com.torrilin.torrilin.ui.charge;

import com.torrilin.torrilin.model.ChargeModel;
import com.torrilin.torrilin.model.UploadModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeAddActivity_MembersInjector implements MembersInjector<ChargeAddActivity> {
  private final Provider<UploadModel> mUploadModelProvider;

  private final Provider<ChargeModel> mChargeModelProvider;

  public ChargeAddActivity_MembersInjector(
      Provider<UploadModel> mUploadModelProvider,
      Provider<ChargeModel> mChargeModelProvider) {
    this.mUploadModelProvider = mUploadModelProvider;
    this.mChargeModelProvider = mChargeModelProvider;
  }

  public static MembersInjector<ChargeAddActivity> create(
      Provider<UploadModel> mUploadModelProvider,
      Provider<ChargeModel> mChargeModelProvider) {
    return new ChargeAddActivity_MembersInjector(
        mUploadModelProvider, mChargeModelProvider);
  }

  @Override
  public void injectMembers(ChargeAddActivity instance) {
    injectMUploadModel(instance, mUploadModelProvider.get());
    injectMChargeModel(instance, mChargeModelProvider.get());
  }

  public static void injectMUploadModel(ChargeAddActivity instance, UploadModel mUploadModel) {
    // The field is assigned directly, so mUploadModel in ChargeAddActivity must stay visible to
    // this package and must not become private.
    instance.mUploadModel = mUploadModel;
  }

  public static void injectMChargeModel(ChargeAddActivity instance, ChargeModel mChargeModel) {
    instance.mChargeModel = mChargeModel;
  }
}
