/*
 * Dagger member injector for ProjectDetailMoreActivtity with a single provider. injectMembers
 * takes one ProjectModel from that provider and writes it to the activity's package-visible
 * mProjectModel field. The static injectMProjectModel makes the same assignment for a caller that
 * already holds a model.
 */
package com.torrilin.torrilin.ui.project;

import com.torrilin.torrilin.model.ProjectModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectDetailMoreActivtity_MembersInjector
    implements MembersInjector<ProjectDetailMoreActivtity> {
  private final Provider<ProjectModel> mProjectModelProvider;

  public ProjectDetailMoreActivtity_MembersInjector(Provider<ProjectModel> mProjectModelProvider) {
    this.mProjectModelProvider = mProjectModelProvider;
  }

  public static MembersInjector<ProjectDetailMoreActivtity> create(
      Provider<ProjectModel> mProjectModelProvider) {
    return new ProjectDetailMoreActivtity_MembersInjector(mProjectModelProvider);
  }

  @Override
  public void injectMembers(ProjectDetailMoreActivtity instance) {
    injectMProjectModel(instance, mProjectModelProvider.get());
  }

  public static void injectMProjectModel(
      ProjectDetailMoreActivtity instance, ProjectModel mProjectModel) {
    instance.mProjectModel = mProjectModel;
  }
}
