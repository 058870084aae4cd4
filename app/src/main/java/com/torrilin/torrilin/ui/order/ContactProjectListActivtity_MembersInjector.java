/*
 * Sets the mProjectModel field of a ContactProjectListActivtity. injectMembers takes a
 * ProjectModel from the held provider on each call and passes it to the static setter, which can
 * also be called directly with an instance already at hand.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.ProjectModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactProjectListActivtity_MembersInjector implements MembersInjector<ContactProjectListActivtity> {
  private final Provider<ProjectModel> mProjectModelProvider;

  public ContactProjectListActivtity_MembersInjector(Provider<ProjectModel> mProjectModelProvider) {
    this.mProjectModelProvider = mProjectModelProvider;
  }

  public static MembersInjector<ContactProjectListActivtity> create(Provider<ProjectModel> mProjectModelProvider) {
    return new ContactProjectListActivtity_MembersInjector(mProjectModelProvider);
  }

  @Override
  public void injectMembers(ContactProjectListActivtity instance) {
    injectMProjectModel(instance, mProjectModelProvider.get());
  }

  public static void injectMProjectModel(ContactProjectListActivtity instance, ProjectModel mProjectModel) {
    instance.mProjectModel = mProjectModel;
  }
}
