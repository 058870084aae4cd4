/*
 * Dagger members injector for ContactEditActivtity: each injectMembers call takes one ContactModel
 * from the provider and passes it to the static injectMContactModel, which assigns the
 * package-visible mContactModel field.
 */
package com.torrilin.torrilin.ui.contact;

import com.torrilin.torrilin.model.ContactModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactEditActivtity_MembersInjector
    implements MembersInjector<ContactEditActivtity> {
  private final Provider<ContactModel> mContactModelProvider;

  public ContactEditActivtity_MembersInjector(Provider<ContactModel> mContactModelProvider) {
    this.mContactModelProvider = mContactModelProvider;
  }

  public static MembersInjector<ContactEditActivtity> create(
      Provider<ContactModel> mContactModelProvider) {
    return new ContactEditActivtity_MembersInjector(mContactModelProvider);
  }

  @Override
  public void injectMembers(ContactEditActivtity instance) {
    // get() is called once per injection, so whether instances are shared is up to the provider.
    injectMContactModel(instance, mContactModelProvider.get());
  }

  public static void injectMContactModel(
      ContactEditActivtity instance, ContactModel mContactModel) {
    instance.mContactModel = mContactModel;
  }
}
