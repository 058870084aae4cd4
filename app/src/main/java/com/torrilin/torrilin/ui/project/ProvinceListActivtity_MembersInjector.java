/*
 * Assigns a ProjectModel to the activity's mProjectModel field. injectMembers takes an instance
 * from the provider on each call and hands it to the static injectMProjectModel. The constructor
 * and create only store the provider.
 */
package com.torrilin.torrilin.ui.project;

import com.torrilin.torrilin.model.ProjectModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProvinceListActivtity_MembersInjector implements MembersInjector<ProvinceListActivtity> {
    private final Provider<ProjectModel> mProjectModelProvider;

    public ProvinceListActivtity_MembersInjector(Provider<ProjectModel> mProjectModelProvider) {
        this.mProjectModelProvider = mProjectModelProvider;
    }

    public static MembersInjector<ProvinceListActivtity> create(Provider<ProjectModel> mProjectModelProvider) {
        return new ProvinceListActivtity_MembersInjector(mProjectModelProvider);
    }

    @Override
    public void injectMembers(ProvinceListActivtity instance) {
        injectMProjectModel(instance, mProjectModelProvider.get());
    }

    public static void injectMProjectModel(ProvinceListActivtity instance, ProjectModel mProjectModel) {
        // This writes the package-visible field directly, which is why the field cannot be
        // private.
        instance.mProjectModel = mProjectModel;
    }
}
