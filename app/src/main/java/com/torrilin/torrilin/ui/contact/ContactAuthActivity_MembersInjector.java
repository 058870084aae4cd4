/*
 * Puts the two model dependencies into a ContactAuthActivity. injectMembers takes one instance
 * from each Provider per call and assigns the activity's package-visible fields through the static
 * helpers, which can also be called on their own. create only wraps the constructor.
 */
package com.torrilin.torrilin.ui.contact;

import com.torrilin.torrilin.model.ContactModel;
import com.torrilin.torrilin.model.UploadModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactAuthActivity_MembersInjector
    implements MembersInjector<ContactAuthActivity> {
  private final Provider<ContactModel> mContactModelProvider;

  private final Provider<UploadModel> mUploadModelProvider;

  public ContactAuthActivity_MembersInjector(
      Provider<ContactModel> mContactModelProvider,
      Provider<UploadModel> mUploadModelProvider) {
    this.mContactModelProvider = mContactModelProvider;
    this.mUploadModelProvider = mUploadModelProvider;
  }

  public static MembersInjector<ContactAuthActivity> create(
      Provider<ContactModel> mContactModelProvider,
      Provider<UploadModel> mUploadModelProvider) {
    return new ContactAuthActivity_MembersInjector(
        mContactModelProvider, mUploadModelProvider);
  }

  @Override
  public void injectMembers(ContactAuthActivity instance) {
    // get() is called on every injection, so whether activities share a model depends on each
    // provider's scope.
    injectMContactModel(instance, mContactModelProvider.get());
    injectMUploadModel(instance, mUploadModelProvider.get());
  }

  public static void injectMContactModel(
      ContactAuthActivity instance, ContactModel mContactModel) {
    instance.mContactModel = mContactModel;
  }

  public static void injectMUploadModel(
      ContactAuthActivity instance, UploadModel mUploadModel) {
    instance.mUploadModel = mUploadModel;
  }
}
