package com.torrilin.torrilin.ui.contact;

import com.torrilin.torrilin.model.ContactModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected ContactModel field on ContactActivity. Each injectMembers call takes a value
 * from the provider.
 */
public final class ContactActivity_MembersInjector implements MembersInjector<ContactActivity> {
  private final Provider<ContactModel> mContactModelProvider;

  public ContactActivity_MembersInjector(Provider<ContactModel> mContactModelProvider) {
    this.mContactModelProvider = mContactModelProvider;
  }

  public static MembersInjector<ContactActivity> create(
      Provider<ContactModel> mContactModelProvider) {
    return new ContactActivity_MembersInjector(mContactModelProvider);
  }

  @Override
  public void injectMembers(ContactActivity instance) {
    injectMContactModel(instance, mContactModelProvider.get());
  }

  /**
   * Writes the field directly, so mContactModel must stay non-private.
   */
  public static void injectMContactModel(
      ContactActivity instance, ContactModel mContactModel) {
    instance.mContactModel = mContactModel;
  }
}
