/*
 * Fills the injected model field of DevEnterListFragment: injectMembers takes one DevEnterModel
 * from the stored Provider and assigns it to the package-private mModel field through the static
 * injectMModel.
 */
package com.torrilin.torrilin.ui.enterexit.enter;

import com.torrilin.torrilin.model.DevEnterModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevEnterListFragment_MembersInjector implements MembersInjector<DevEnterListFragment> {
  private final Provider<DevEnterModel> mModelProvider;

  public DevEnterListFragment_MembersInjector(Provider<DevEnterModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<DevEnterListFragment> create(
      Provider<DevEnterModel> mModelProvider) {
    return new DevEnterListFragment_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(DevEnterListFragment instance) {
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(DevEnterListFragment instance, DevEnterModel mModel) {
    instance.mModel = mModel;
  }
}
