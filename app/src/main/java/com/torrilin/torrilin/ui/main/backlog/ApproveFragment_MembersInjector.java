/*
 * Dagger member injector for ApproveFragment, holding one provider for each of the four models the
 * fragment uses. injectMembers calls get() on each provider in turn and hands the result to the
 * static inject methods, which write the fragment's package-visible @Inject fields directly. Each
 * static method can also be called by itself to set a single field.
 */
package com.torrilin.torrilin.ui.main.backlog;

import com.torrilin.torrilin.model.BXModel;
import com.torrilin.torrilin.model.BacklogModel;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.ZBBYModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApproveFragment_MembersInjector implements MembersInjector<ApproveFragment> {
  private final Provider<BacklogModel> mBacklogModelProvider;

  private final Provider<OrderModel> mOrderModelProvider;

  private final Provider<BXModel> mBXModelProvider;

  private final Provider<ZBBYModel> mZBBYModelProvider;

  /**
   * The providers are only stored here; none is called until injectMembers runs.
   */
  public ApproveFragment_MembersInjector(
      Provider<BacklogModel> mBacklogModelProvider,
      Provider<OrderModel> mOrderModelProvider,
      Provider<BXModel> mBXModelProvider,
      Provider<ZBBYModel> mZBBYModelProvider) {
    this.mBacklogModelProvider = mBacklogModelProvider;
    this.mOrderModelProvider = mOrderModelProvider;
    this.mBXModelProvider = mBXModelProvider;
    this.mZBBYModelProvider = mZBBYModelProvider;
  }

  public static MembersInjector<ApproveFragment> create(
      Provider<BacklogModel> mBacklogModelProvider,
      Provider<OrderModel> mOrderModelProvider,
      Provider<BXModel> mBXModelProvider,
      Provider<ZBBYModel> mZBBYModelProvider) {
    return new ApproveFragment_MembersInjector(
        mBacklogModelProvider, mOrderModelProvider, mBXModelProvider, mZBBYModelProvider);
  }

  @Override
  public void injectMembers(ApproveFragment instance) {
    // Every call takes its instance at injection time, so a provider that fails does so here,
    // before the fragment uses any field.
    injectMBacklogModel(instance, mBacklogModelProvider.get());
    injectMOrderModel(instance, mOrderModelProvider.get());
    injectMBXModel(instance, mBXModelProvider.get());
    injectMZBBYModel(instance, mZBBYModelProvider.get());
  }

  public static void injectMBacklogModel(ApproveFragment instance, BacklogModel mBacklogModel) {
    instance.mBacklogModel = mBacklogModel;
  }

  public static void injectMOrderModel(ApproveFragment instance, OrderModel mOrderModel) {
    instance.mOrderModel = mOrderModel;
  }

  public static void injectMBXModel(ApproveFragment instance, BXModel mBXModel) {
    instance.mBXModel = mBXModel;
  }

  public static void injectMZBBYModel(ApproveFragment instance, ZBBYModel mZBBYModel) {
    instance.mZBBYModel = mZBBYModel;
  }
}
