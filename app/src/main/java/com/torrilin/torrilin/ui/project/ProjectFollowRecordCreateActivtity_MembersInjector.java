/*
 * Injects both models that ProjectFollowRecordCreateActivtity declares: a FollowRecordModel and a
 * ProjectModel, each taken from its own Dagger Provider. create and the constructor only store the
 * providers, and nothing is fetched until injectMembers runs. injectMembers asks each provider for
 * an instance and writes it straight into the matching activity field through a static helper.
 */
package com.torrilin.torrilin.ui.project;

import com.torrilin.torrilin.model.FollowRecordModel;
import com.torrilin.torrilin.model.ProjectModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectFollowRecordCreateActivtity_MembersInjector
    implements MembersInjector<ProjectFollowRecordCreateActivtity> {
  private final Provider<FollowRecordModel> mFollowRecordModelProvider;

  private final Provider<ProjectModel> mProjectModelProvider;

  public ProjectFollowRecordCreateActivtity_MembersInjector(
      Provider<FollowRecordModel> mFollowRecordModelProvider,
      Provider<ProjectModel> mProjectModelProvider) {
    this.mFollowRecordModelProvider = mFollowRecordModelProvider;
    this.mProjectModelProvider = mProjectModelProvider;
  }

  public static MembersInjector<ProjectFollowRecordCreateActivtity> create(
      Provider<FollowRecordModel> mFollowRecordModelProvider,
      Provider<ProjectModel> mProjectModelProvider) {
    return new ProjectFollowRecordCreateActivtity_MembersInjector(
        mFollowRecordModelProvider, mProjectModelProvider);
  }

  @Override
  public void injectMembers(ProjectFollowRecordCreateActivtity instance) {
    // FollowRecordModel is set before ProjectModel, and both fields are assigned before
    // injectMembers returns, so code that runs after injection can use either one.
    injectMFollowRecordModel(instance, mFollowRecordModelProvider.get());
    injectMProjectModel(instance, mProjectModelProvider.get());
  }

  public static void injectMFollowRecordModel(
      ProjectFollowRecordCreateActivtity instance, FollowRecordModel mFollowRecordModel) {
    // The static helpers let a caller set one model alone, for example passing its own
    // FollowRecordModel without touching ProjectModel.
    instance.mFollowRecordModel = mFollowRecordModel;
  }

  public static void injectMProjectModel(
      ProjectFollowRecordCreateActivtity instance, ProjectModel mProjectModel) {
    instance.mProjectModel = mProjectModel;
  }
}
