/*
 * Dagger members injector that sets the project creation activity's mProjectModel from a provider,
 * which it asks for a value on each injectMembers call. create only wraps the provider, and the
 * static setter writes the field directly, so the field must stay visible within the package.
 */
package com.torrilin.torrilin.ui.project;

import com.torrilin.torrilin.model.ProjectModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectCreateActivtity_MembersInjector
    implements MembersInjector<ProjectCreateActivtity> {
  private final Provider<ProjectModel> mProjectModelProvider;

  public ProjectCreateActivtity_MembersInjector(Provider<ProjectModel> mProjectModelProvider) {
    this.mProjectModelProvider = mProjectModelProvider;
  }

  public static MembersInjector<ProjectCreateActivtity> create(
      Provider<ProjectModel> mProjectModelProvider) {
    return new ProjectCreateActivtity_MembersInjector(mProjectModelProvider);
  }

  @Override
  public void injectMembers(ProjectCreateActivtity instance) {
    injectMProjectModel(instance, mProjectModelProvider.get());
  }

  public static void injectMProjectModel(
      ProjectCreateActivtity instance, ProjectModel mProjectModel) {
    instance.mProjectModel = mProjectModel;
  }
}
