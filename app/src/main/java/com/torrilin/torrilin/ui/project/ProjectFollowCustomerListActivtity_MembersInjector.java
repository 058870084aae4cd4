/*
 * Supplies the ProjectModel that ProjectFollowCustomerListActivtity declares with @Inject, taken
 * from a Dagger Provider. Each injectMembers call fetches an instance from the provider and writes
 * it directly into the activity's package-private field through the static helper.
 */
package com.torrilin.torrilin.ui.project;

import com.torrilin.torrilin.model.ProjectModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectFollowCustomerListActivtity_MembersInjector
    implements MembersInjector<ProjectFollowCustomerListActivtity> {
  private final Provider<ProjectModel> mProjectModelProvider;

  public ProjectFollowCustomerListActivtity_MembersInjector(
      Provider<ProjectModel> mProjectModelProvider) {
    this.mProjectModelProvider = mProjectModelProvider;
  }

  public static MembersInjector<ProjectFollowCustomerListActivtity> create(
      Provider<ProjectModel> mProjectModelProvider) {
    return new ProjectFollowCustomerListActivtity_MembersInjector(mProjectModelProvider);
  }

  @Override
  public void injectMembers(ProjectFollowCustomerListActivtity instance) {
    injectMProjectModel(instance, mProjectModelProvider.get());
  }

  public static void injectMProjectModel(
      ProjectFollowCustomerListActivtity instance, ProjectModel mProjectModel) {
    // Assigns the field directly with no null check, so whatever the caller passes, null included,
    // becomes the activity's model.
    instance.mProjectModel = mProjectModel;
  }
}
