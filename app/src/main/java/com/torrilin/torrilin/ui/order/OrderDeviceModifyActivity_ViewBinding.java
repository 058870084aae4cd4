/*
 * Butter Knife binding for OrderDeviceModifyActivity. It finds the activity's required views by
 * id, stores them in its fields, and sends clicks on the add-device and submit buttons to
 * target.onViewClicked. unbind later clears those fields and detaches both click listeners.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class OrderDeviceModifyActivity_ViewBinding<T extends OrderDeviceModifyActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The two clickable views are kept here so that unbind can remove their listeners; the field
   * names are used as they stand.
   */
  private View view2131296683;

  private View view2131296690;

  @UiThread
  public OrderDeviceModifyActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type, so the layout must contain every view bound here.
    target.mLayoutAddDeviceContainer = Utils.findRequiredViewAsType(source, R.id.layout_add_device_container, "field 'mLayoutAddDeviceContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_add_device_needs, "field 'mButtonAddDeviceNeeds' and method 'onViewClicked'");
    target.mButtonAddDeviceNeeds = Utils.castView(view, R.id.button_add_device_needs, "field 'mButtonAddDeviceNeeds'", TextView.class);
    view2131296683 = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, which guards against double submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method with the clicked view, so onViewClicked can tell them
        // apart by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onViewClicked'");
    target.mSubmitButton = Utils.castView(view, R.id.submit_button, "field 'mSubmitButton'", Button.class);
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewStockDateLock = Utils.findRequiredViewAsType(source, R.id.tv_stock_date_lock, "field 'mViewStockDateLock'", TextView.class);
    target.mViewStockNumLock = Utils.findRequiredViewAsType(source, R.id.tv_stock_num_lock, "field 'mViewStockNumLock'", TextView.class);
    target.mLayoutDevicePriceDesc = Utils.findRequiredViewAsType(source, R.id.layout_device_pricedesc, "field 'mLayoutDevicePriceDesc'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below are still cleared
    // on the activity even if the base class drops its own reference.
    T target = this.target;
    super.unbind();

    target.mLayoutAddDeviceContainer = null;
    target.mButtonAddDeviceNeeds = null;
    target.mSubmitButton = null;
    target.mViewStockDateLock = null;
    target.mViewStockNumLock = null;
    target.mLayoutDevicePriceDesc = null;

    // Listeners are detached before the saved views are released, so the views no longer hold the
    // anonymous listeners that refer to the activity.
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
  }
}
