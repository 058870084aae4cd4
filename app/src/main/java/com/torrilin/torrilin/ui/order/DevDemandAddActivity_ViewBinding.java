/*
 * Wires a DevDemandAddActivity to its layout: the constructor looks up each view by ID from the
 * source view, stores it in a field on the target, and attaches click listeners to three of those
 * views, all of which forward to the target's onViewClicked. unbind undoes this. It nulls the
 * target's view fields and detaches the listeners, using the three private fields that keep the
 * clickable views for that purpose. The constructor must complete before unbind is called.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class DevDemandAddActivity_ViewBinding<T extends DevDemandAddActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131296690;

  private View view2131296684;

  private View view2131296683;

  @UiThread
  public DevDemandAddActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, so its bindings exist before this subclass's.
    super(target, source);

    View view;
    // The lookup is required: if the ID is absent from source, ButterKnife's Utils throws instead
    // of leaving the field null.
    target.mDeviceNeedsContainer = Utils.findRequiredViewAsType(source, R.id.layout_add_device_container, "field 'mDeviceNeedsContainer'", LinearLayout.class);
    // The view is looked up as a plain View, cast to Button for the field, and also kept as a View
    // for the listener. The description string only appears in the error raised when the view is
    // missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131296690 = view;
    // DebouncingOnClickListener drops a tap that lands while an earlier click is still being
    // handled, so a double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, so onViewClicked must tell the views apart by
        // the View it receives, for example by its ID.
        target.onViewClicked(p0);
      }
    });
    target.mEtConvention = Utils.findRequiredViewAsType(source, R.id.et_convention, "field 'mEtConvention'", EditText.class);
    target.layoutCustomerBearFreight = Utils.findRequiredViewAsType(source, R.id.layout_customer_bearfreight, "field 'layoutCustomerBearFreight'", ItemLayout.class);
    target.layoutActualFreight = Utils.findRequiredViewAsType(source, R.id.layout_actualfreight, "field 'layoutActualFreight'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_worktype, "field 'layoutWorkType' and method 'onViewClicked'");
    target.layoutWorkType = Utils.castView(view, R.id.layout_worktype, "field 'layoutWorkType'", ItemLayout.class);
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutCloseAddress = Utils.findRequiredViewAsType(source, R.id.layout_close_address, "field 'layoutCloseAddress'", ItemLayout.class);
    target.layoutOpenAddress = Utils.findRequiredViewAsType(source, R.id.layout_open_address, "field 'layoutOpenAddress'", ItemLayout.class);
    target.layoutKilometre = Utils.findRequiredViewAsType(source, R.id.layout_kilometre, "field 'layoutKilometre'", ItemLayout.class);
    target.layoutBalanceType = Utils.findRequiredViewAsType(source, R.id.layout_balance_type, "field 'layoutBalanceType'", ItemLayout.class);
    target.llPrepayFee = Utils.findRequiredViewAsType(source, R.id.ll_prepay_fee, "field 'llPrepayFee'", LinearLayout.class);
    target.layoutBondRatio = Utils.findRequiredViewAsType(source, R.id.layout_bond_ratio, "field 'layoutBondRatio'", ItemLayout.class);
    target.layoutOweDays = Utils.findRequiredViewAsType(source, R.id.layout_owe_days, "field 'layoutOweDays'", ItemLayout.class);
    target.layoutPrepayRent = Utils.findRequiredViewAsType(source, R.id.layout_prepay_rent, "field 'layoutPrepayRent'", ItemLayout.class);
    target.layoutPrepayBond = Utils.findRequiredViewAsType(source, R.id.layout_prepay_bond, "field 'layoutPrepayBond'", ItemLayout.class);
    target.layoutPrepayFreight = Utils.findRequiredViewAsType(source, R.id.layout_prepay_freight, "field 'layoutPrepayFreight'", ItemLayout.class);
    target.mViewStockDateLock = Utils.findRequiredViewAsType(source, R.id.tv_stock_date_lock, "field 'mViewStockDateLock'", TextView.class);
    target.mViewStockNumLock = Utils.findRequiredViewAsType(source, R.id.tv_stock_num_lock, "field 'mViewStockNumLock'", TextView.class);
    // This view gets a listener but no target field, so the only reference to it is the private
    // field, which unbind needs.
    view = Utils.findRequiredView(source, R.id.button_add_device_needs, "method 'onViewClicked'");
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes a local copy of target before super.unbind() runs, so the clearing below does not
    // depend on what the base unbind does with this.target.
    T target = this.target;

    super.unbind();

    target.mDeviceNeedsContainer = null;
    target.submitButton = null;
    target.mEtConvention = null;
    target.layoutCustomerBearFreight = null;
    target.layoutActualFreight = null;
    target.layoutWorkType = null;
    target.layoutCloseAddress = null;
    target.layoutOpenAddress = null;
    target.layoutKilometre = null;
    target.layoutBalanceType = null;
    target.llPrepayFee = null;
    target.layoutBondRatio = null;
    target.layoutOweDays = null;
    target.layoutPrepayRent = null;
    target.layoutPrepayBond = null;
    target.layoutPrepayFreight = null;
    target.mViewStockDateLock = null;
    target.mViewStockNumLock = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer hold the activity. A second unbind call would fail here with a NullPointerException,
    // because these fields are nulled just after.
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
  }
}
