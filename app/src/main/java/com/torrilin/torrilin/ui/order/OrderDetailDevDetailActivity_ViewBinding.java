/*
 * Binds the six enter and exit ItemLayout rows of OrderDetailDevDetailActivity to their view ids
 * after the base class binds its own views. On unbind it clears the same six fields so the
 * activity no longer holds those views.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class OrderDetailDevDetailActivity_ViewBinding<T extends OrderDetailDevDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public OrderDetailDevDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if an id is missing from the layout or its view is not an
    // ItemLayout, so the inflated layout must contain all six rows with these ids.
    target.enterNoLayout = Utils.findRequiredViewAsType(source, R.id.tv_enter_no, "field 'enterNoLayout'", ItemLayout.class);
    target.enterRentTimeLayout = Utils.findRequiredViewAsType(source, R.id.tv_enter_rent_time, "field 'enterRentTimeLayout'", ItemLayout.class);
    target.enterStaffLayout = Utils.findRequiredViewAsType(source, R.id.tv_enter_staff, "field 'enterStaffLayout'", ItemLayout.class);
    target.exitNoLayout = Utils.findRequiredViewAsType(source, R.id.tv_exit_no, "field 'exitNoLayout'", ItemLayout.class);
    target.exitRentTimeLayout = Utils.findRequiredViewAsType(source, R.id.tv_exit_rent_time, "field 'exitRentTimeLayout'", ItemLayout.class);
    target.exitStaffLayout = Utils.findRequiredViewAsType(source, R.id.tv_exit_staff, "field 'exitStaffLayout'", ItemLayout.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind(), so the six fields below can still be
    // cleared even if the base class drops its own reference.
    T target = this.target;

    super.unbind();

    target.enterNoLayout = null;
    target.enterRentTimeLayout = null;
    target.enterStaffLayout = null;
    target.exitNoLayout = null;
    target.exitRentTimeLayout = null;
    target.exitStaffLayout = null;
  }
}
