/*
 * Sets the fragment's two injected model fields from the providers given at creation.
 * injectMembers asks each provider for a value every time it runs, and the static methods let one
 * field be set on its own.
 */
package com.torrilin.torrilin.ui.project;

import com.torrilin.torrilin.model.FollowRecordModel;
import com.torrilin.torrilin.model.ProjectModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectCustomerFragment_MembersInjector implements MembersInjector<ProjectCustomerFragment> {
  private final Provider<ProjectModel> mProjectModelProvider;

  private final Provider<FollowRecordModel> mFollowRecordModelProvider;

  public ProjectCustomerFragment_MembersInjector(Provider<ProjectModel> mProjectModelProvider, Provider<FollowRecordModel> mFollowRecordModelProvider) {
    this.mProjectModelProvider = mProjectModelProvider;
    this.mFollowRecordModelProvider = mFollowRecordModelProvider;
  }

  public static MembersInjector<ProjectCustomerFragment> create(Provider<ProjectModel> mProjectModelProvider, Provider<FollowRecordModel> mFollowRecordModelProvider) {
      return new ProjectCustomerFragment_MembersInjector(mProjectModelProvider, mFollowRecordModelProvider);
  }

  @Override
  public void injectMembers(ProjectCustomerFragment instance) {
    injectMProjectModel(instance, mProjectModelProvider.get());
    injectMFollowRecordModel(instance, mFollowRecordModelProvider.get());
  }

  /**
   * Direct assignment works because the fields are package-private and this class shares the
   * fragment's package.
   */
  public static void injectMProjectModel(ProjectCustomerFragment instance, ProjectModel mProjectModel) {
    instance.mProjectModel = mProjectModel;
  }

  public static void injectMFollowRecordModel(ProjectCustomerFragment instance, FollowRecordModel mFollowRecordModel) {
    instance.mFollowRecordModel = mFollowRecordModel;
  }
}
