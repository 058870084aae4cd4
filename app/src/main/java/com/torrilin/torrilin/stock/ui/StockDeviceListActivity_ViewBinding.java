/*
 * Finds the five views the activity uses in its inflated layout and assigns them to its fields,
 * after the base binding has handled its own views. Each lookup throws with the field name in its
 * message when the id is missing or has another view type. unbind runs the base unbind first, then
 * clears these fields so the activity holds no old views.
 */
package com.torrilin.torrilin.stock.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StockDeviceListActivity_ViewBinding<T extends StockDeviceListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public StockDeviceListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The field names in these messages only appear in the error text when a lookup fails.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", PtrClassicFrameLayout.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.msv_state, "field 'mMultiStateView'", MultiStateView.class);
    target.mRecyclerDevice = Utils.findRequiredViewAsType(source, R.id.recycler_device, "field 'mRecyclerDevice'", RecyclerView.class);
    target.mRecyclerStatistics = Utils.findRequiredViewAsType(source, R.id.recyler_device_statistics, "field 'mRecyclerStatistics'", RecyclerView.class);
    target.mTvStockDescription = Utils.findRequiredViewAsType(source, R.id.tv_stock_description, "field 'mTvStockDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Clearing the fields after unbind means any later access to these views in the activity gets
    // null.
    target.mRefreshLayout = null;
    target.mMultiStateView = null;
    target.mRecyclerDevice = null;
    target.mRecyclerStatistics = null;
    target.mTvStockDescription = null;


  }
}
