/*
 * Fills FilterFragment's four ZnGridView fields by id from a source view and clears them again on
 * unbind. The target is held only between the two calls: unbind nulls it, so a second unbind
 * throws IllegalStateException.
 */
package com.torrilin.torrilin.ui.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;

public class FilterFragment_ViewBinding<T extends FilterFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FilterFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found is not a ZnGridView.
    target.pDeviceTypeGridview = Utils.findRequiredViewAsType(source, R.id.gridview_device_type, "field 'pDeviceTypeGridview'", ZnGridView.class);
    target.pHeightGridview = Utils.findRequiredViewAsType(source, R.id.gridview_height, "field 'pHeightGridview'", ZnGridView.class);
    target.pBrandGridview = Utils.findRequiredViewAsType(source, R.id.gridview_brand, "field 'pBrandGridview'", ZnGridView.class);
    target.pStoreGridview = Utils.findRequiredViewAsType(source, R.id.gridview_store, "field 'pStoreGridview'", ZnGridView.class);
  }

  /**
   * CallSuper requires any subclass overriding unbind to call this version, so the fragment's
   * fields and target are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pDeviceTypeGridview = null;
    target.pHeightGridview = null;
    target.pBrandGridview = null;
    target.pStoreGridview = null;

    this.target = null;
  }
}
