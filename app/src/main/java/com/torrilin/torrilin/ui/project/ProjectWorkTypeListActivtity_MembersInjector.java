/*
 * Assigns an OrderModel to the activity's mOrderModel field. injectMembers takes an instance from
 * the provider on each call and hands it to the static injectMOrderModel. The constructor and
 * create only store the provider.
 */
package com.torrilin.torrilin.ui.project;

import com.torrilin.torrilin.model.OrderModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectWorkTypeListActivtity_MembersInjector implements MembersInjector<ProjectWorkTypeListActivtity> {
    private final Provider<OrderModel> mOrderModelProvider;

    public ProjectWorkTypeListActivtity_MembersInjector(Provider<OrderModel> mOrderModelProvider) {
        this.mOrderModelProvider = mOrderModelProvider;
    }

    public static MembersInjector<ProjectWorkTypeListActivtity> create(Provider<OrderModel> mOrderModelProvider) {
        return new ProjectWorkTypeListActivtity_MembersInjector(mOrderModelProvider);
    }

    @Override
    public void injectMembers(ProjectWorkTypeListActivtity instance) {
        injectMOrderModel(instance, mOrderModelProvider.get());
    }

    public static void injectMOrderModel(ProjectWorkTypeListActivtity instance, OrderModel mOrderModel) {
        // This writes the package-visible field directly, which is why the field cannot be
        // private.
        instance.mOrderModel = mOrderModel;
    }
}
