/*
 * Dagger member injector for ProjectDetailActivtity. It holds one provider for each @Inject field,
 * and injectMembers takes a value from each provider and assigns it directly to the activity's
 * package-visible field, ProjectModel first and then OrderModel.
 */
package com.torrilin.torrilin.ui.project;

import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.ProjectModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectDetailActivtity_MembersInjector
    implements MembersInjector<ProjectDetailActivtity> {
  private final Provider<ProjectModel> mProjectModelProvider;

  private final Provider<OrderModel> mOrderModelProvider;

  public ProjectDetailActivtity_MembersInjector(
      Provider<ProjectModel> mProjectModelProvider, Provider<OrderModel> mOrderModelProvider) {
    this.mProjectModelProvider = mProjectModelProvider;
    this.mOrderModelProvider = mOrderModelProvider;
  }

  public static MembersInjector<ProjectDetailActivtity> create(
      Provider<ProjectModel> mProjectModelProvider, Provider<OrderModel> mOrderModelProvider) {
    return new ProjectDetailActivtity_MembersInjector(mProjectModelProvider, mOrderModelProvider);
  }

  @Override
  public void injectMembers(ProjectDetailActivtity instance) {
    injectMProjectModel(instance, mProjectModelProvider.get());
    injectMOrderModel(instance, mOrderModelProvider.get());
  }

  /**
   * Static setters let a component set a single field without building an injector. This works
   * only because the target fields are not private.
   */
  public static void injectMProjectModel(
      ProjectDetailActivtity instance, ProjectModel mProjectModel) {
    instance.mProjectModel = mProjectModel;
  }

  public static void injectMOrderModel(ProjectDetailActivtity instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }
}
