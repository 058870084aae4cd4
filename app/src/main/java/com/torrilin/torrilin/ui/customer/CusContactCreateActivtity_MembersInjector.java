/*
 * Dagger members injector that fills the @Inject field of CusContactCreateActivtity. injectMembers
 * takes a ContactModel from the provider on each call and assigns it straight to mContactModel.
 * The activity's field therefore stays null until this injection has run.
 */
package com.torrilin.torrilin.ui.customer;

import com.torrilin.torrilin.model.ContactModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CusContactCreateActivtity_MembersInjector implements MembersInjector<CusContactCreateActivtity> {
  private final Provider<ContactModel> mContactModelProvider;

  public CusContactCreateActivtity_MembersInjector(Provider<ContactModel> mContactModelProvider) {
    this.mContactModelProvider = mContactModelProvider;
  }

  public static MembersInjector<CusContactCreateActivtity> create(
      Provider<ContactModel> mContactModelProvider) {
    return new CusContactCreateActivtity_MembersInjector(mContactModelProvider);
  }

  @Override
  public void injectMembers(CusContactCreateActivtity instance) {
    // The provider is asked once per injectMembers call, and the result is handed to the static
    // setter below.
    injectMContactModel(instance, mContactModelProvider.get());
  }

  public static void injectMContactModel(
      CusContactCreateActivtity instance, ContactModel mContactModel) {
    instance.mContactModel = mContactModel;
  }
}
