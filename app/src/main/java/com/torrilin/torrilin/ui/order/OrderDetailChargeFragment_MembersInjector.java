/*
 * Supplies an OrderDetailChargeFragment with its ChargeModel: injectMembers asks the provider for
 * a value on each call and passes it to the static setter, which writes the package-visible
 * mChargeModel field directly.
 */
package com.torrilin.torrilin.ui.order;

import com.torrilin.torrilin.model.ChargeModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailChargeFragment_MembersInjector implements MembersInjector<OrderDetailChargeFragment> {
  private final Provider<ChargeModel> mChargeModelProvider;

  public OrderDetailChargeFragment_MembersInjector(Provider<ChargeModel> mChargeModelProvider) {
    this.mChargeModelProvider = mChargeModelProvider;
  }

  public static MembersInjector<OrderDetailChargeFragment> create(Provider<ChargeModel> mChargeModelProvider) {
      return new OrderDetailChargeFragment_MembersInjector(mChargeModelProvider);
  }

  @Override
  public void injectMembers(OrderDetailChargeFragment instance) {
    injectMChargeModel(instance, mChargeModelProvider.get());
  }

  /**
   * Static, so a caller can set the field without building an injector; the value is assigned as
   * given, with no null check.
   */
  public static void injectMChargeModel(OrderDetailChargeFragment instance, ChargeModel mChargeModel) {
    instance.mChargeModel = mChargeModel;
  }
}
