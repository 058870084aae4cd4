/*
 * Binds the stock screen's views and click handlers to an AccurateStockActivity through
 * ButterKnife, and releases them again. The constructor looks up every required view by id from
 * the source view and stores it in a field of the target. Four of those views get debouncing click
 * listeners that call back into the target. The binding keeps its own references to those four
 * views so that unbind() can detach the listeners and then null every field it filled.
 */
package com.torrilin.torrilin.stock.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.solmeren.style.bar.CircularSeekBar;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

/**
 * Fields are filled only in the constructor and cleared only in unbind(), so they are non-null
 * only between those two calls.
 */
public class AccurateStockActivity_ViewBinding<T extends AccurateStockActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These four are kept only so that unbind() can remove the click listeners it installed.
   */
  private View viewTvStoreHouse;
  private View viewIvSearch;
  private View viewIvScan;
  private View viewFabMap;

  @UiThread
  public AccurateStockActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description string names both the field and the method, so a missing
    // R.id.tv_stock_address produces an error naming both. The same view is cast for the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_stock_address, "field 'mTvStoreHouse' and method 'openFilter'");
    target.mTvStoreHouse = Utils.castView(view, R.id.tv_stock_address, "field 'mTvStoreHouse'", TextView.class);
    viewTvStoreHouse = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so fast double taps reach openFilter
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilter(p0);
      }
    });
    target.mRecyclerStatistics = Utils.findRequiredViewAsType(source, R.id.recycler_stock_statistics, "field 'mRecyclerStatistics'", RecyclerView.class);
    target.mRecyclerCategory = Utils.findRequiredViewAsType(source, R.id.recycler_stock_category, "field 'mRecyclerCategory'", RecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.msv_stock_category, "field 'mMultiStateView'", MultiStateView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mDrawerContent = Utils.findRequiredViewAsType(source, R.id.drawer_content, "field 'mDrawerContent'", FrameLayout.class);
    target.mTvRentRatio = Utils.findRequiredViewAsType(source, R.id.tv_rent_ratio, "field 'mTvRentRatio'", TextView.class);
    target.mTvRentRatioLabel = Utils.findRequiredViewAsType(source, R.id.tv_rent_ratio_label, "field 'mTvRentRatioLabel'", TextView.class);
    target.mBarRentRatio = Utils.findRequiredViewAsType(source, R.id.bar_rent_ratio, "field 'mBarRentRatio'", CircularSeekBar.class);
    // The search, scan and map views are only wired to handlers and are not stored on the target.
    // The binding alone keeps them, for unbind().
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'navigateToSearch'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'navigateToScan'");
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToScan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_map, "method 'navigateToMap'");
    viewFabMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToMap(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind(), so the nulling below works whatever
    // the base class does to this.target.
    T target = this.target;

    super.unbind();

    target.mTvStoreHouse = null;
    target.mRecyclerStatistics = null;
    target.mRecyclerCategory = null;
    target.mMultiStateView = null;
    target.mDrawerLayout = null;
    target.mDrawerContent = null;
    target.mTvRentRatio = null;
    target.mTvRentRatioLabel = null;
    target.mBarRentRatio = null;

    // Call unbind() at most once: after it, these view fields are null and a second call would
    // dereference them.
    viewTvStoreHouse.setOnClickListener(null);
    viewTvStoreHouse = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewFabMap.setOnClickListener(null);
    viewFabMap = null;
  }
}
