/*
 * Fills PartDetailActivity's mZBBYModel from the Provider given at construction. injectMembers
 * calls get() once per injection and passes the value to the static setter, which writes the
 * package-private field directly.
 */
package com.torrilin.torrilin.ui.zbby;

import com.torrilin.torrilin.model.ZBBYModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartDetailActivity_MembersInjector implements MembersInjector<PartDetailActivity> {
  private final Provider<ZBBYModel> mZBBYModelProvider;

  public PartDetailActivity_MembersInjector(Provider<ZBBYModel> mZBBYModelProvider) {
    this.mZBBYModelProvider = mZBBYModelProvider;
  }

  public static MembersInjector<PartDetailActivity> create(Provider<ZBBYModel> mZBBYModelProvider) {
    return new PartDetailActivity_MembersInjector(mZBBYModelProvider);
  }

  @Override
  public void injectMembers(PartDetailActivity instance) {
    // get() runs on every injection, so whether activities share one model depends on how the
    // provider is scoped.
    injectMZBBYModel(instance, mZBBYModelProvider.get());
  }

  public static void injectMZBBYModel(PartDetailActivity instance, ZBBYModel mZBBYModel) {
    instance.mZBBYModel = mZBBYModel;
  }
}
