/*
 * Supplies ProjectListActivtity's ProjectModel. Each injectMembers call takes one instance from
 * the provider and writes it straight into the package-private mProjectModel field, which is why
 * that field cannot be private. The constructor and create only hold the provider, so nothing is
 * fetched until injection.
 */
package com.torrilin.torrilin.ui.project;

import com.torrilin.torrilin.model.ProjectModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectListActivtity_MembersInjector implements MembersInjector<ProjectListActivtity> {
  private final Provider<ProjectModel> mProjectModelProvider;

  public ProjectListActivtity_MembersInjector(Provider<ProjectModel> mProjectModelProvider) {
    this.mProjectModelProvider = mProjectModelProvider;
  }

  public static MembersInjector<ProjectListActivtity> create(Provider<ProjectModel> mProjectModelProvider) {
    return new ProjectListActivtity_MembersInjector(mProjectModelProvider);
  }

  @Override
  public void injectMembers(ProjectListActivtity instance) {
    injectMProjectModel(instance, mProjectModelProvider.get());
  }

  public static void injectMProjectModel(ProjectListActivtity instance, ProjectModel mProjectModel) {
    instance.mProjectModel = mProjectModel;
  }
}
