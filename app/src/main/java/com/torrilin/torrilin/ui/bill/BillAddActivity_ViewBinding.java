/*
 * Connects BillAddActivity's annotated view fields and click handler to the inflated layout using
 * Butter Knife. The constructor looks up each required view, casts it to ItemLayout, and routes
 * clicks on the end-date row and the submit button to onViewClicked. unbind reverses this by
 * clearing the fields and the listeners.
 */
package com.torrilin.torrilin.ui.bill;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class BillAddActivity_ViewBinding<T extends BillAddActivity> extends BaseActivity_ViewBinding<T> {
  private View layoutBillEndDateView;
  private View btnSubmitView;

  @UiThread
  public BillAddActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.layoutCustomerName = Utils.findRequiredViewAsType(source, R.id.layout_customer_name, "field 'layoutCustomerName'", ItemLayout.class);
    target.layoutOrderCode = Utils.findRequiredViewAsType(source, R.id.layout_order_code, "field 'layoutOrderCode'", ItemLayout.class);
    target.layoutDevNum = Utils.findRequiredViewAsType(source, R.id.layout_dev_num, "field 'layoutDevNum'", ItemLayout.class);
    View view;
    // The end-date row is both a bound field and a click source, so one lookup serves both and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_bill_end_date, "field 'layoutBillEndDate' and method 'onViewClicked'");
    target.layoutBillEndDate = Utils.castView(view, R.id.layout_bill_end_date, "field 'layoutBillEndDate'", ItemLayout.class);
    layoutBillEndDateView = view;
    // Butter Knife's debouncing listener drops repeated clicks fired in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before the base unbind runs, so the fields below are cleared on that same target.
    T target = this.target;
    super.unbind();

    target.layoutCustomerName = null;
    target.layoutOrderCode = null;
    target.layoutDevNum = null;
    target.layoutBillEndDate = null;

    // Removes the listeners so these views no longer hold the activity through them.
    layoutBillEndDateView.setOnClickListener(null);
    layoutBillEndDateView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
