/*
 * Puts the ContactModel dependency into ContactCreateActivtity's package-private mContactModel
 * field. create wraps a Provider, and injectMembers fetches one ContactModel from it on each call.
 * The model is stored through the static injectMContactModel, which also accepts an instance
 * supplied directly. The target field has to stay non-private for this same-package assignment.
 */
package com.torrilin.torrilin.ui.contact;

import com.torrilin.torrilin.model.ContactModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactCreateActivtity_MembersInjector
    implements MembersInjector<ContactCreateActivtity> {
  private final Provider<ContactModel> mContactModelProvider;

  public ContactCreateActivtity_MembersInjector(Provider<ContactModel> mContactModelProvider) {
    this.mContactModelProvider = mContactModelProvider;
  }

  public static MembersInjector<ContactCreateActivtity> create(
      Provider<ContactModel> mContactModelProvider) {
    return new ContactCreateActivtity_MembersInjector(mContactModelProvider);
  }

  @Override
  public void injectMembers(ContactCreateActivtity instance) {
    injectMContactModel(instance, mContactModelProvider.get());
  }

  public static void injectMContactModel(
      ContactCreateActivtity instance, ContactModel mContactModel) {
    instance.mContactModel = mContactModel;
  }
}
