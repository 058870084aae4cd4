/*
 * Dagger injector for ChargeListFragment's @Inject field. injectMembers takes a ChargeModel from
 * the provider on each call and assigns it through injectMChargeModel.
 */
package com.torrilin.torrilin.ui.charge;

import com.torrilin.torrilin.model.ChargeModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeListFragment_MembersInjector implements MembersInjector<ChargeListFragment> {
    private final Provider<ChargeModel> mChargeModelProvider;

    public ChargeListFragment_MembersInjector(Provider<ChargeModel> mChargeModelProvider) {
        this.mChargeModelProvider = mChargeModelProvider;
    }

    /**
     * Factory that wraps the provider in a new injector.
     */
    public static MembersInjector<ChargeListFragment> create(Provider<ChargeModel> mChargeModelProvider) {
        return new ChargeListFragment_MembersInjector(mChargeModelProvider);
    }

    @Override
    public void injectMembers(ChargeListFragment instance) {
        // Calls get() on each injection; whether instances repeat depends on the provider's scope.
        injectMChargeModel(instance, mChargeModelProvider.get());
    }

    /**
     * Writes the package-private field directly; injectMembers calls it with the provider's value.
     */
    public static void injectMChargeModel(ChargeListFragment instance, ChargeModel mChargeModel) {
        instance.mChargeModel = mChargeModel;
    }
}
