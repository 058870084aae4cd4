/*
 * Dagger members injector that fills ContactDetailActivtity's mContactModel: injectMembers takes
 * one instance from the provider per call and hands it to the static injectMContactModel, which
 * assigns the package-visible field directly.
 */
package com.torrilin.torrilin.ui.contact;

import com.torrilin.torrilin.model.ContactModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactDetailActivtity_MembersInjector
    implements MembersInjector<ContactDetailActivtity> {
  private final Provider<ContactModel> mContactModelProvider;

  public ContactDetailActivtity_MembersInjector(Provider<ContactModel> mContactModelProvider) {
    this.mContactModelProvider = mContactModelProvider;
  }

  public static MembersInjector<ContactDetailActivtity> create(
      Provider<ContactModel> mContactModelProvider) {
    return new ContactDetailActivtity_MembersInjector(mContactModelProvider);
  }

  @Override
  public void injectMembers(ContactDetailActivtity instance) {
    // A fresh get() runs for each injected activity, so scoping is decided by the provider.
    injectMContactModel(instance, mContactModelProvider.get());
  }

  public static void injectMContactModel(
      ContactDetailActivtity instance, ContactModel mContactModel) {
    instance.mContactModel = mContactModel;
  }
}
