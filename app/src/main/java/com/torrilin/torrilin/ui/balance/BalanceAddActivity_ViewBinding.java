/*
 * Binds the balance-add screen's customer name, order code, cease date and device rows, and its
 * submit button, to a BalanceAddActivity in addition to the base bindings. Four views share one
 * handler: the cease date row, the device row, the submit button and the toolbar back button. Each
 * passes the clicked view to onViewClicked(View), which has to tell them apart by the view. Each
 * of these views is also held in a private field so that unbind() can remove its listener and
 * release it after the target's fields are cleared.
 */
package com.torrilin.torrilin.ui.balance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class BalanceAddActivity_ViewBinding<T extends BalanceAddActivity> extends BaseActivity_ViewBinding<T> {
  private View layoutBalanceCeaseDateView;

  private View layoutDevicesView;

  private View btnSubmitView;

  /**
   * Holds the toolbar back view. It has a click handler but no field on the activity, so this
   * reference is the only way to detach its listener.
   */
  private View view2131296617;

  @UiThread
  public BalanceAddActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.layoutCustomerName = Utils.findRequiredViewAsType(source, R.id.layout_customer_name, "field 'layoutCustomerName'", ItemLayout.class);
    target.layoutOrderCode = Utils.findRequiredViewAsType(source, R.id.layout_order_code, "field 'layoutOrderCode'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_balance_cease_date, "field 'layoutBalanceCeaseDate' and method 'onViewClicked'");
    target.layoutBalanceCeaseDate = Utils.castView(view, R.id.layout_balance_cease_date, "field 'layoutBalanceCeaseDate'", ItemLayout.class);
    layoutBalanceCeaseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener ignores a click that comes too soon after one it has just
        // handled, so a fast double tap runs onViewClicked only once.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_devices, "field 'layoutDevices' and method 'onViewClicked'");
    target.layoutDevices = Utils.castView(view, R.id.layout_devices, "field 'layoutDevices'", ItemLayout.class);
    layoutDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredView throws if R.id.toolbar_back is not found, so this screen's layout must
    // include the toolbar back view.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.layoutCustomerName = null;
    target.layoutOrderCode = null;
    target.layoutBalanceCeaseDate = null;
    target.layoutDevices = null;
    target.btnSubmit = null;

    layoutBalanceCeaseDateView.setOnClickListener(null);
    layoutBalanceCeaseDateView = null;
    layoutDevicesView.setOnClickListener(null);
    layoutDevicesView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
