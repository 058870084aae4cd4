/*
 * Sets the RefundListFragment's mRefundModel field from a RefundModel provider; injectMembers
 * takes one value from the provider and writes it into the given instance.
 */
package com.torrilin.torrilin.ui.refund;

import com.torrilin.torrilin.model.RefundModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefundListFragment_MembersInjector implements MembersInjector<RefundListFragment> {
  private final Provider<RefundModel> mRefundModelProvider;

  public RefundListFragment_MembersInjector(Provider<RefundModel> mRefundModelProvider) {
    this.mRefundModelProvider = mRefundModelProvider;
  }

  public static MembersInjector<RefundListFragment> create(
      Provider<RefundModel> mRefundModelProvider) {
    return new RefundListFragment_MembersInjector(mRefundModelProvider);
  }

  @Override
  public void injectMembers(RefundListFragment instance) {
    injectMRefundModel(instance, mRefundModelProvider.get());
  }

  public static void injectMRefundModel(
      RefundListFragment instance, RefundModel mRefundModel) {
    // Direct field write, so mRefundModel must stay non-private in this package.
    instance.mRefundModel = mRefundModel;
  }
}
