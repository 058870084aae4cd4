/*
 * Sets ChargeDetailActivity's three injected model fields from providers. injectMembers calls each
 * provider's get once per call and passes the result to the matching static setter, in the order
 * upload, charge, dev-enter. The static setters write the activity's package-visible fields
 * directly, so those fields must not become private. Since the providers are queried again on each
 * call, a repeated injection can hand over new instances if the providers create them.
 */
package com.torrilin.torrilin.ui.charge;

import com.torrilin.torrilin.model.ChargeModel;
import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.UploadModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeDetailActivity_MembersInjector
    implements MembersInjector<ChargeDetailActivity> {
  private final Provider<UploadModel> mUploadModelProvider;

  private final Provider<ChargeModel> mChargeModelProvider;

  private final Provider<DevEnterModel> mDevEnterModelProvider;

  public ChargeDetailActivity_MembersInjector(
      Provider<UploadModel> mUploadModelProvider,
      Provider<ChargeModel> mChargeModelProvider,
      Provider<DevEnterModel> mDevEnterModelProvider) {
    this.mUploadModelProvider = mUploadModelProvider;
    this.mChargeModelProvider = mChargeModelProvider;
    this.mDevEnterModelProvider = mDevEnterModelProvider;
  }

  public static MembersInjector<ChargeDetailActivity> create(
      Provider<UploadModel> mUploadModelProvider,
      Provider<ChargeModel> mChargeModelProvider,
      Provider<DevEnterModel> mDevEnterModelProvider) {
    return new ChargeDetailActivity_MembersInjector(
        mUploadModelProvider, mChargeModelProvider, mDevEnterModelProvider);
  }

  @Override
  public void injectMembers(ChargeDetailActivity instance) {
    injectMUploadModel(instance, mUploadModelProvider.get());
    injectMChargeModel(instance, mChargeModelProvider.get());
    // getButtons uses this model, so if this step is left out, that call dereferences null.
    injectMDevEnterModel(instance, mDevEnterModelProvider.get());
  }

  public static void injectMUploadModel(
      ChargeDetailActivity instance, UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }

  public static void injectMChargeModel(
      ChargeDetailActivity instance, ChargeModel mChargeModel) {
    instance.mChargeModel = mChargeModel;
  }

  public static void injectMDevEnterModel(
      ChargeDetailActivity instance, DevEnterModel mDevEnterModel) {
    instance.mDevEnterModel = mDevEnterModel;
  }
}
