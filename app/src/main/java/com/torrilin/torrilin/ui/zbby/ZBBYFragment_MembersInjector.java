/*
 * Dagger members injector for ZBBYFragment: it keeps a ZBBYModel provider and, in injectMembers,
 * asks it for an instance and writes that into the fragment's package-visible mZBBYModel field.
 */
package com.torrilin.torrilin.ui.zbby;

import com.torrilin.torrilin.model.ZBBYModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZBBYFragment_MembersInjector
    implements MembersInjector<ZBBYFragment> {
  private final Provider<ZBBYModel> mZBBYModelProvider;

  public ZBBYFragment_MembersInjector(Provider<ZBBYModel> mZBBYModelProvider) {
    this.mZBBYModelProvider = mZBBYModelProvider;
  }

  public static MembersInjector<ZBBYFragment> create(
      Provider<ZBBYModel> mZBBYModelProvider) {
    return new ZBBYFragment_MembersInjector(mZBBYModelProvider);
  }

  @Override
  public void injectMembers(ZBBYFragment instance) {
    injectMZBBYModel(instance, mZBBYModelProvider.get());
  }

  /**
   * Needs the fragment field to be non-private, since it is assigned directly from this class in
   * the same package.
   */
  public static void injectMZBBYModel(ZBBYFragment instance, ZBBYModel mZBBYModel) {
    instance.mZBBYModel = mZBBYModel;
  }
}
