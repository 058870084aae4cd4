/*
 * Binds the seven views the sign fragment reads to their layout ids, and later releases them. The
 * constructor assigns each field from source and fails with an exception naming the field if an id
 * is missing or its view has another class. unbind sets the fields back to null and drops the
 * target, and a second unbind throws.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;

public class OrderDetailSignFragment_ViewBinding<T extends OrderDetailSignFragment> implements Unbinder {
  /**
   * Null after unbind, which makes it the marker that the bindings were already cleared.
   */
  protected T target;

  /**
   * Must run on the main thread, after the fragment's layout is inflated into source.
   */
  @UiThread
  public OrderDetailSignFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    target.mContractStatus = Utils.findRequiredViewAsType(source, R.id.contract_status, "field 'mContractStatus'", ItemLayout.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_contract_status, "field 'mIvStatus'", ImageView.class);
    target.mCustomerAccountLayout = Utils.findRequiredViewAsType(source, R.id.customer_account, "field 'mCustomerAccountLayout'", ShowRelativeLayout.class);
    target.rlImageFillContract = Utils.findRequiredViewAsType(source, R.id.rl_image_fill_contract, "field 'rlImageFillContract'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;
    target.mRecyclerView = null;
    target.mMultiStateView = null;
    target.mContractStatus = null;
    target.mIvStatus = null;
    target.mCustomerAccountLayout = null;
    target.rlImageFillContract = null;

    // Cleared last so the check above detects a repeated call.
    this.target = null;
  }
}
