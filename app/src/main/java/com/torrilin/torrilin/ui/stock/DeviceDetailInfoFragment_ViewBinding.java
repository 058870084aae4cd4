/*
 * Connects the fragment's annotated view fields to views in an inflated layout and later releases
 * them. The constructor looks up each id in the source view, requires it to exist, checks its type
 * and assigns the result to the matching field. unbind reverses this by nulling every field and
 * then the target.
 */
package com.torrilin.torrilin.ui.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class DeviceDetailInfoFragment_ViewBinding<T extends DeviceDetailInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceDetailInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error message.
    target.mViewDeviceCode = Utils.findRequiredViewAsType(source, R.id.device_code, "field 'mViewDeviceCode'", ItemLayout.class);
    target.mViewDeviceNormal = Utils.findRequiredViewAsType(source, R.id.tv_device_normal, "field 'mViewDeviceNormal'", TextView.class);
    target.mViewDeviceLocked = Utils.findRequiredViewAsType(source, R.id.tv_device_locked, "field 'mViewDeviceLocked'", TextView.class);
    target.mViewPosition = Utils.findRequiredViewAsType(source, R.id.tv_device_position, "field 'mViewPosition'", TextView.class);
    target.mViewStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mViewStartTime'", ItemLayout.class);
    target.mViewCity = Utils.findRequiredViewAsType(source, R.id.cycle, "field 'mViewCity'", ItemLayout.class);
    target.mViewDeviceHours = Utils.findRequiredViewAsType(source, R.id.device_hours, "field 'mViewDeviceHours'", ItemLayout.class);
    target.mViewPreTime = Utils.findRequiredViewAsType(source, R.id.pre_time, "field 'mViewPreTime'", ItemLayout.class);
    target.leaveTime = Utils.findRequiredViewAsType(source, R.id.leave_time, "field 'leaveTime'", ItemLayout.class);
    target.mItemWarehouse = Utils.findRequiredViewAsType(source, R.id.item_warehouse, "field 'mItemWarehouse'", ItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first call clears the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Once these fields are null, late callbacks in the fragment, such as setDeviceAddress, can
    // see that the views are gone.
    target.mViewDeviceCode = null;
    target.mViewDeviceNormal = null;
    target.mViewDeviceLocked = null;
    target.mViewPosition = null;
    target.mViewStartTime = null;
    target.mViewCity = null;
    target.mViewDeviceHours = null;
    target.mViewPreTime = null;
    target.leaveTime = null;
    target.mItemWarehouse = null;

    this.target = null;
  }
}
