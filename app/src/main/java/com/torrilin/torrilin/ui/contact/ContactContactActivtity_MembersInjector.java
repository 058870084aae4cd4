/*
 * Puts the ContactModel dependency into ContactContactActivtity's package-private mContactModel
 * field. create wraps a Provider, and each injectMembers call asks that Provider for a
 * ContactModel, then stores it through the static injectMContactModel. That static method can also
 * be called directly with a ready instance. The field must not be private, because it is assigned
 * from this class in the same package.
 */
package com.torrilin.torrilin.ui.contact;

import com.torrilin.torrilin.model.ContactModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactContactActivtity_MembersInjector
    implements MembersInjector<ContactContactActivtity> {
  private final Provider<ContactModel> mContactModelProvider;

  public ContactContactActivtity_MembersInjector(Provider<ContactModel> mContactModelProvider) {  
    this.mContactModelProvider = mContactModelProvider;
  }

  public static MembersInjector<ContactContactActivtity> create(Provider<ContactModel> mContactModelProvider) {  
      return new ContactContactActivtity_MembersInjector(mContactModelProvider);
  }

  @Override
  public void injectMembers(ContactContactActivtity instance) {  
    injectMContactModel(instance, mContactModelProvider.get());
  }

  public static void injectMContactModel(ContactContactActivtity instance, ContactModel mContactModel) {  
    instance.mContactModel = mContactModel;
  }
}
