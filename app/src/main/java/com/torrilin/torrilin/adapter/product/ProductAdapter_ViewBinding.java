/*
 * The constructor finds four views under source by id and stores them in the target adapter's
 * fields. Each lookup is required: a missing view or a wrong type fails with an error that names
 * the field. unbind clears those fields and the target, so a second unbind throws.
 */
package com.torrilin.torrilin.adapter.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;

public class ProductAdapter_ViewBinding<T extends ProductAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public ProductAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // The target's fields are filled from the source view's children. The view looked up under
    // R.id.iv_product must be an ImageView.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductDesp = Utils.findRequiredViewAsType(source, R.id.tv_product_desp, "field 'tvProductDesp'", TextView.class);
    target.tvProductHeight = Utils.findRequiredViewAsType(source, R.id.tv_product_height, "field 'tvProductHeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProduct = null;
    target.tvProductName = null;
    target.tvProductDesp = null;
    target.tvProductHeight = null;

    this.target = null;
  }
}
