/*
 * Injects ZBBXGDActivity's three fields, mZBBYModel, mUploadModel and mDevEnterModel, from the
 * Providers stored at construction. Like the constructor, create builds an instance from the same
 * three providers. injectMembers takes one value from each provider in field order and passes it
 * to the static setter for that field, which writes the package-private field directly. The
 * setters are public and static, so one field can be set on its own.
 */
package com.torrilin.torrilin.ui.zbby;

import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.model.ZBBYModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZBBXGDActivity_MembersInjector implements MembersInjector<ZBBXGDActivity> {
  private final Provider<ZBBYModel> mZBBYModelProvider;

  private final Provider<UploadModel> mUploadModelProvider;

  private final Provider<DevEnterModel> mDevEnterModelProvider;

  public ZBBXGDActivity_MembersInjector(
      Provider<ZBBYModel> mZBBYModelProvider,
      Provider<UploadModel> mUploadModelProvider,
      Provider<DevEnterModel> mDevEnterModelProvider) {
    this.mZBBYModelProvider = mZBBYModelProvider;
    this.mUploadModelProvider = mUploadModelProvider;
    this.mDevEnterModelProvider = mDevEnterModelProvider;
  }

  public static MembersInjector<ZBBXGDActivity> create(
      Provider<ZBBYModel> mZBBYModelProvider,
      Provider<UploadModel> mUploadModelProvider,
      Provider<DevEnterModel> mDevEnterModelProvider) {
    return new ZBBXGDActivity_MembersInjector(
        mZBBYModelProvider, mUploadModelProvider, mDevEnterModelProvider);
  }

  @Override
  public void injectMembers(ZBBXGDActivity instance) {
    // get() is called anew on each injection, and the provider's scope decides whether the value
    // is shared. If an earlier get() throws, the later fields are left unset.
    injectMZBBYModel(instance, mZBBYModelProvider.get());
    injectMUploadModel(instance, mUploadModelProvider.get());
    injectMDevEnterModel(instance, mDevEnterModelProvider.get());
  }

  public static void injectMZBBYModel(ZBBXGDActivity instance, ZBBYModel mZBBYModel) {
    instance.mZBBYModel = mZBBYModel;
  }

  public static void injectMUploadModel(ZBBXGDActivity instance, UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }

  public static void injectMDevEnterModel(ZBBXGDActivity instance, DevEnterModel mDevEnterModel) {
    instance.mDevEnterModel = mDevEnterModel;
  }
}
