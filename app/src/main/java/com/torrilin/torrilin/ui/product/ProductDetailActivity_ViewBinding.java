/*
 * Binds the detail screen's image, two text views and attribute container by id onto the activity,
 * after the base binding runs. unbind clears them again.
 */
package com.torrilin.torrilin.ui.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ProductDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails at once if the id is missing or the view has a different type, and it
    // names the field in the message.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tvProductType'", TextView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Nulling these after super.unbind() drops the activity's references to the views, so any
    // later use of them fails.
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvProductType = null;
    target.layoutContainer = null;
  }
}
