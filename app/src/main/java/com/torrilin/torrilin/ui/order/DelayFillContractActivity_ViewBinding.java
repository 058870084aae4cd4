/*
 * Attaches a DelayFillContractActivity to its layout. The constructor finds six views under source
 * and stores them on the target, and the contract-code item also gets a debouncing click listener
 * that calls onViewClick. unbind clears the six fields and removes that listener. Each lookup
 * throws if its view is missing or has another type.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseTitleActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.RemarkLayout;

public class DelayFillContractActivity_ViewBinding<T extends DelayFillContractActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Holds the contract-code view so unbind can remove its listener after the field is nulled.
   */
  private View view2131297555;

  @UiThread
  public DelayFillContractActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.layoutCreator = Utils.findRequiredViewAsType(source, R.id.layout_creator, "field 'layoutCreator'", ItemLayout.class);
    // One lookup serves both the field and the click listener, which is why the message names
    // both.
    view = Utils.findRequiredView(source, R.id.layout_contract_code, "field 'layoutContractCode' and method 'onViewClick'");
    target.layoutContractCode = Utils.castView(view, R.id.layout_contract_code, "field 'layoutContractCode'", ItemLayout.class);
    view2131297555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, since onViewClick picks its action by that view's id.
        target.onViewClick(p0);
      }
    });
    target.layoutCustomer = Utils.findRequiredViewAsType(source, R.id.layout_customer, "field 'layoutCustomer'", ItemLayout.class);
    target.layoutDelayDays = Utils.findRequiredViewAsType(source, R.id.layout_delay_days, "field 'layoutDelayDays'", ItemLayout.class);
    target.layoutDelayReason = Utils.findRequiredViewAsType(source, R.id.layout_delay_reason, "field 'layoutDelayReason'", RemarkLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.bottom_button_layout, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.layoutCreator = null;
    target.layoutContractCode = null;
    target.layoutCustomer = null;
    target.layoutDelayDays = null;
    target.layoutDelayReason = null;
    target.llBottom = null;

    view2131297555.setOnClickListener(null);
    view2131297555 = null;
  }
}
