/*
 * Supplies the ProjectModel that ProjectFollowContactListActivtity declares with @Inject, taken
 * from a Dagger Provider. injectMembers asks the provider for an instance on each call and assigns
 * it straight to the activity's field through the static helper, which is why that field is
 * package-private rather than private.
 */
package com.torrilin.torrilin.ui.project;

import com.torrilin.torrilin.model.ProjectModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectFollowContactListActivtity_MembersInjector
    implements MembersInjector<ProjectFollowContactListActivtity> {
  private final Provider<ProjectModel> mProjectModelProvider;

  public ProjectFollowContactListActivtity_MembersInjector(
      Provider<ProjectModel> mProjectModelProvider) {
    this.mProjectModelProvider = mProjectModelProvider;
  }

  public static MembersInjector<ProjectFollowContactListActivtity> create(
      Provider<ProjectModel> mProjectModelProvider) {
    return new ProjectFollowContactListActivtity_MembersInjector(mProjectModelProvider);
  }

  @Override
  public void injectMembers(ProjectFollowContactListActivtity instance) {
    // Each injection calls get() again; whether that returns the same instance each time depends
    // on how the provider is scoped.
    injectMProjectModel(instance, mProjectModelProvider.get());
  }

  public static void injectMProjectModel(
      ProjectFollowContactListActivtity instance, ProjectModel mProjectModel) {
    instance.mProjectModel = mProjectModel;
  }
}
