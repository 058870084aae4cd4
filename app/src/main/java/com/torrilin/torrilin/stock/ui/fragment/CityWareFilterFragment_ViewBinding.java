/*
 * Connects a CityWareFilterFragment to its inflated views. Its constructor looks up the two
 * buttons and four filter containers by id under the given root and assigns them to the fragment's
 * fields. It routes the reset and confirm buttons to resetFilter and confirmFilter through
 * debouncing listeners. unbind reverses this and may run only once.
 */
package com.torrilin.torrilin.stock.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;

public class CityWareFilterFragment_ViewBinding<T extends CityWareFilterFragment> implements Unbinder {
  protected T target;

  /**
   * The two button views are kept so unbind can detach their click listeners.
   */
  private View view2131297234;

  private View view2131296933;

  @UiThread
  public CityWareFilterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not found under source.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset' and method 'resetFilter'");
    target.mBtnReset = Utils.castView(view, R.id.btn_reset, "field 'mBtnReset'", Button.class);
    view2131297234 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls resetFilter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'confirmFilter'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmFilter();
      }
    });
    // The containers are cast to LinearLayout, so a layout that uses another type under these ids
    // fails here rather than at first use.
    target.mLayoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'mLayoutFilter'", LinearLayout.class);
    target.mLayoutFilterRegion = Utils.findRequiredViewAsType(source, R.id.layout_filter_region, "field 'mLayoutFilterRegion'", LinearLayout.class);
    target.mLayoutFilterCity = Utils.findRequiredViewAsType(source, R.id.layout_filter_city, "field 'mLayoutFilterCity'", LinearLayout.class);
    target.mLayoutFilterWarehouse = Utils.findRequiredViewAsType(source, R.id.layout_filter_warehouse, "field 'mLayoutFilterWarehouse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnReset = null;
    target.mBtnConfirm = null;
    target.mLayoutFilter = null;
    target.mLayoutFilterRegion = null;
    target.mLayoutFilterCity = null;
    target.mLayoutFilterWarehouse = null;

    // Removing the listeners drops the buttons' references to the fragment.
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;

    this.target = null;
  }
}
