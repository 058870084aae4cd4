/*
 * Fills the three model fields of a MatchDevEditActivity from Dagger providers. create wraps the
 * providers in an injector. injectMembers then asks each provider for a value, in the order entry,
 * exit, upload, and passes it to the matching static setter. Each setter writes one field and can
 * also be called on its own to set just that model.
 */
package com.torrilin.torrilin.ui.enterexit.enter;

import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.model.UploadModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchDevEditActivity_MembersInjector
    implements MembersInjector<MatchDevEditActivity> {
  private final Provider<DevEnterModel> mDevEnterModelProvider;

  private final Provider<DevExitModel> mDevExitModelProvider;

  private final Provider<UploadModel> mUploadModelProvider;

  public MatchDevEditActivity_MembersInjector(Provider<DevEnterModel> mDevEnterModelProvider,
      Provider<DevExitModel> mDevExitModelProvider,
      Provider<UploadModel> mUploadModelProvider) {
    this.mDevEnterModelProvider = mDevEnterModelProvider;
    this.mDevExitModelProvider = mDevExitModelProvider;
    this.mUploadModelProvider = mUploadModelProvider;
  }

  public static MembersInjector<MatchDevEditActivity> create(
      Provider<DevEnterModel> mDevEnterModelProvider,
      Provider<DevExitModel> mDevExitModelProvider,
      Provider<UploadModel> mUploadModelProvider) {
    return new MatchDevEditActivity_MembersInjector(mDevEnterModelProvider, mDevExitModelProvider, mUploadModelProvider);
  }

  @Override
  public void injectMembers(MatchDevEditActivity instance) {
    // get() runs once per injection, so whether two activities share a model depends on how the
    // provider was bound, not on this class.
    injectMDevEnterModel(instance, mDevEnterModelProvider.get());
    injectMDevExitModel(instance, mDevExitModelProvider.get());
    injectMUploadModel(instance, mUploadModelProvider.get());
  }

  /**
   * Writes the field directly, so mDevEnterModel on the activity must not be private and must stay
   * in this package.
   */
  public static void injectMDevEnterModel(MatchDevEditActivity instance,
      DevEnterModel mDevEnterModel) {
    instance.mDevEnterModel = mDevEnterModel;
  }

  public static void injectMDevExitModel(MatchDevEditActivity instance,
      DevExitModel mDevExitModel) {
    instance.mDevExitModel = mDevExitModel;
  }

  public static void injectMUploadModel(MatchDevEditActivity instance,
      UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }
}
