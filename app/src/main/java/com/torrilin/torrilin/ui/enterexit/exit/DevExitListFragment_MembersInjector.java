/*
 * Dagger members injector for DevExitListFragment. Each injectMembers call takes a DevExitModel
 * from the provider and writes it into the fragment's mModel field.
 */
package com.torrilin.torrilin.ui.enterexit.exit;

import com.torrilin.torrilin.model.DevExitModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevExitListFragment_MembersInjector implements MembersInjector<DevExitListFragment> {
  private final Provider<DevExitModel> mModelProvider;

  public DevExitListFragment_MembersInjector(Provider<DevExitModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<DevExitListFragment> create(Provider<DevExitModel> mModelProvider) {
    return new DevExitListFragment_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(DevExitListFragment instance) {
    injectMModel(instance, mModelProvider.get());
  }

  /**
   * Assigns the field directly, so mModel must stay visible within the package.
   */
  public static void injectMModel(DevExitListFragment instance, DevExitModel mModel) {
    instance.mModel = mModel;
  }
}
