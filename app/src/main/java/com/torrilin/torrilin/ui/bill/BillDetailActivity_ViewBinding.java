/*
 * Binds BillDetailActivity's annotated fields to views in the inflated layout with Butter Knife.
 * Each lookup is required and typed, so the constructor fails if an id is absent or a view has
 * another type. unbind sets the same five fields back to null after the base unbind, and no click
 * listeners are bound here.
 */
package com.torrilin.torrilin.ui.bill;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class BillDetailActivity_ViewBinding<T extends BillDetailActivity> extends BaseActivity_ViewBinding<T> {

  @UiThread
  public BillDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.layoutCustomerName = Utils.findRequiredViewAsType(source, R.id.layout_customer_name, "field 'layoutCustomerName'", ItemLayout.class);
    target.layoutOrderCode = Utils.findRequiredViewAsType(source, R.id.layout_order_code, "field 'layoutOrderCode'", ItemLayout.class);
    target.layoutDevices = Utils.findRequiredViewAsType(source, R.id.layout_devices, "field 'layoutDevices'", ItemLayout.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", LinearLayout.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before the base unbind runs, so the fields below are cleared on that same
    // activity.
    T target = this.target;
    super.unbind();

    target.layoutCustomerName = null;
    target.layoutOrderCode = null;
    target.layoutDevices = null;
    target.layoutImage = null;
    target.rvImage = null;
  }
}
