/*
 * Supplies ProjectListFragment's ProjectModel. Each injectMembers call takes one instance from the
 * provider and assigns it directly to the package-private mProjectModel field, so that field must
 * stay visible to this package. create and the constructor only keep the provider, so nothing is
 * obtained until injection.
 */
package com.torrilin.torrilin.ui.project;

import com.torrilin.torrilin.model.ProjectModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectListFragment_MembersInjector implements MembersInjector<ProjectListFragment> {
  private final Provider<ProjectModel> mProjectModelProvider;

  public ProjectListFragment_MembersInjector(Provider<ProjectModel> mProjectModelProvider) {
    this.mProjectModelProvider = mProjectModelProvider;
  }

  public static MembersInjector<ProjectListFragment> create(Provider<ProjectModel> mProjectModelProvider) {
    return new ProjectListFragment_MembersInjector(mProjectModelProvider);
  }

  @Override
  public void injectMembers(ProjectListFragment instance) {
    injectMProjectModel(instance, mProjectModelProvider.get());
  }

  public static void injectMProjectModel(ProjectListFragment instance, ProjectModel mProjectModel) {
    instance.mProjectModel = mProjectModel;
  }
}
