/*
 * Supplies a RepairChangeListFragment with its RepairModel. injectMembers takes a value from the
 * provider and writes it into the fragment's mRepairModel field.
 */
package com.torrilin.torrilin.repair.ui;

import com.torrilin.torrilin.repair.api.RepairModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairChangeListFragment_MembersInjector implements MembersInjector<RepairChangeListFragment> {
  /**
   * injectMembers asks it for a value on every call. Whether each call gets the same instance is
   * up to the provider.
   */
  private final Provider<RepairModel> mRepairModelProvider;

  public RepairChangeListFragment_MembersInjector(
      Provider<RepairModel> mRepairModelProvider) {
    this.mRepairModelProvider = mRepairModelProvider;
  }

  public static MembersInjector<RepairChangeListFragment> create(
      Provider<RepairModel> mRepairModelProvider) {
    return new RepairChangeListFragment_MembersInjector(mRepairModelProvider);
  }

  @Override
  public void injectMembers(RepairChangeListFragment instance) {
    injectMRepairModel(instance, mRepairModelProvider.get());
  }

  /**
   * Static, so a caller that already holds a RepairModel can set the field without a provider.
   */
  public static void injectMRepairModel(RepairChangeListFragment instance, RepairModel mRepairModel) {
    instance.mRepairModel = mRepairModel;
  }
}
