/*
 * Dagger members injector that sets the activity's mProjectModel from a provider, which it asks
 * for a value on each injectMembers call. The static setter assigns the field directly, so the
 * field has to stay visible within the package.
 */
package com.torrilin.torrilin.ui.project;

import com.torrilin.torrilin.model.ProjectModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityListActivtity_MembersInjector implements MembersInjector<CityListActivtity> {
  private final Provider<ProjectModel> mProjectModelProvider;

  public CityListActivtity_MembersInjector(Provider<ProjectModel> mProjectModelProvider) {
    this.mProjectModelProvider = mProjectModelProvider;
  }

  public static MembersInjector<CityListActivtity> create(
      Provider<ProjectModel> mProjectModelProvider) {
    return new CityListActivtity_MembersInjector(mProjectModelProvider);
  }

  @Override
  public void injectMembers(CityListActivtity instance) {
    injectMProjectModel(instance, mProjectModelProvider.get());
  }

  public static void injectMProjectModel(CityListActivtity instance, ProjectModel mProjectModel) {
    instance.mProjectModel = mProjectModel;
  }
}
