/*
 * Sets BTListFragment's BTModel field from a Dagger Provider. Each injectMembers call takes the
 * value from the provider's get(), and the static injectMBTModel assigns the field directly.
 */
package com.torrilin.torrilin.ui.bt;

import com.torrilin.torrilin.model.BTModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BTListFragment_MembersInjector implements MembersInjector<BTListFragment> {
  private final Provider<BTModel> mBTModelProvider;

  public BTListFragment_MembersInjector(Provider<BTModel> mBTModelProvider) {
    this.mBTModelProvider = mBTModelProvider;
  }

  public static MembersInjector<BTListFragment> create(Provider<BTModel> mBTModelProvider) {
    return new BTListFragment_MembersInjector(mBTModelProvider);
  }

  @Override
  public void injectMembers(BTListFragment instance) {
    injectMBTModel(instance, mBTModelProvider.get());
  }

  /**
   * Writes the fragment's package-private field directly, so this class must stay in the
   * fragment's package.
   */
  public static void injectMBTModel(BTListFragment instance, BTModel mBTModel) {
    instance.mBTModel = mBTModel;
  }
}
