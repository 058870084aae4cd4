/*
 * Connects an FWBTFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it to its declared type and stores it in the matching target field. It also attaches
 * click listeners to four views, and each of them forwards to target.onViewClicked. unbind
 * reverses all of this: it nulls the target's fields, detaches the listeners and drops its own
 * references. unbind can succeed only once per instance, because a second call finds target null
 * and throws IllegalStateException. Construct it on the UI thread after the layout exists.
 */
package com.torrilin.torrilin.ui.bx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class FWBTFragment_ViewBinding<T extends FWBTFragment> implements Unbinder {
  /**
   * The fragment that receives the views; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * This field and the next three keep the raw clickable views, so unbind can remove their
   * listeners after it has already nulled the target's typed fields.
   */
  private View itemDeviceNoView;

  private View buttonContinueHandlerView;

  private View buttonWxhjView;

  private View buttonNextView;

  @UiThread
  public FWBTFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view, because that view is needed twice: cast into
    // the target field, and as a plain View for setOnClickListener.
    View view;
    view = Utils.findRequiredView(source, R.id.item_device_no, "field 'itemDeviceNo' and method 'onViewClicked'");
    target.itemDeviceNo = Utils.castView(view, R.id.item_device_no, "field 'itemDeviceNo'", ItemLayout.class);
    itemDeviceNoView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method and pass the clicked view, so the receiver can
        // only tell the sources apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    // Views without a listener use findRequiredViewAsType, which does the lookup and the cast in
    // one call.
    target.itemModel = Utils.findRequiredViewAsType(source, R.id.item_model, "field 'itemModel'", ItemLayout.class);
    target.itemCustomerName = Utils.findRequiredViewAsType(source, R.id.item_customer_name, "field 'itemCustomerName'", ItemLayout.class);
    target.itemOrderNo = Utils.findRequiredViewAsType(source, R.id.item_order_no, "field 'itemOrderNo'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.button_continue_handler, "field 'buttonContinueHandler' and method 'onViewClicked'");
    target.buttonContinueHandler = Utils.castView(view, R.id.button_continue_handler, "field 'buttonContinueHandler'", Button.class);
    buttonContinueHandlerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_wxhj, "field 'buttonWxhj' and method 'onViewClicked'");
    target.buttonWxhj = Utils.castView(view, R.id.button_wxhj, "field 'buttonWxhj'", Button.class);
    buttonWxhjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomButtonLayout = Utils.findRequiredViewAsType(source, R.id.bottom_button_layout, "field 'bottomButtonLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'onViewClicked'");
    target.buttonNext = Utils.castView(view, R.id.button_next, "field 'buttonNext'", Button.class);
    buttonNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemDeviceHours = Utils.findRequiredViewAsType(source, R.id.item_device_hours, "field 'itemDeviceHours'", ItemLayout.class);
    target.itemErrorType = Utils.findRequiredViewAsType(source, R.id.item_error_type, "field 'itemErrorType'", ItemLayout.class);
    target.itemErrorProperty = Utils.findRequiredViewAsType(source, R.id.item_error_property, "field 'itemErrorProperty'", ItemLayout.class);
    target.layoutErrorInfo = Utils.findRequiredViewAsType(source, R.id.layout_error_info, "field 'layoutErrorInfo'", LinearLayout.class);
    target.etErrorInfo = Utils.findRequiredViewAsType(source, R.id.et_error_info, "field 'etErrorInfo'", EditText.class);
    target.layoutErrorReason = Utils.findRequiredViewAsType(source, R.id.layout_error_reason, "field 'layoutErrorReason'", LinearLayout.class);
    target.etErrorReason = Utils.findRequiredViewAsType(source, R.id.et_error_reason, "field 'etErrorReason'", EditText.class);
    target.layoutHandlerResult = Utils.findRequiredViewAsType(source, R.id.layout_handler_result, "field 'layoutHandlerResult'", LinearLayout.class);
    target.etErrorHandlerResult = Utils.findRequiredViewAsType(source, R.id.et_error_handler_result, "field 'etErrorHandlerResult'", EditText.class);
    target.layoutAddPartContainer = Utils.findRequiredViewAsType(source, R.id.layout_add_part_container, "field 'layoutAddPartContainer'", LinearLayout.class);
    target.buttonAddPart = Utils.findRequiredViewAsType(source, R.id.button_add_part, "field 'buttonAddPart'", TextView.class);
    target.btContinueHandlerLayout = Utils.findRequiredViewAsType(source, R.id.bt_continue_handler_layout, "field 'btContinueHandlerLayout'", LinearLayout.class);
    target.fwbtLayout = Utils.findRequiredViewAsType(source, R.id.fwbt_layout, "field 'fwbtLayout'", LinearLayout.class);
    target.itemChangeNo = Utils.findRequiredViewAsType(source, R.id.item_change_no, "field 'itemChangeNo'", ItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local lets the null check and the field clearing below work on one reference.
    T target = this.target;
    // Guards against a second unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the view tree be released while the fragment object itself
    // lives on.
    target.itemDeviceNo = null;
    target.itemModel = null;
    target.itemCustomerName = null;
    target.itemOrderNo = null;
    target.buttonContinueHandler = null;
    target.buttonWxhj = null;
    target.bottomButtonLayout = null;
    target.buttonNext = null;
    target.itemDeviceHours = null;
    target.itemErrorType = null;
    target.itemErrorProperty = null;
    target.layoutErrorInfo = null;
    target.etErrorInfo = null;
    target.layoutErrorReason = null;
    target.etErrorReason = null;
    target.layoutHandlerResult = null;
    target.etErrorHandlerResult = null;
    target.layoutAddPartContainer = null;
    target.buttonAddPart = null;
    target.btContinueHandlerLayout = null;
    target.fwbtLayout = null;
    target.itemChangeNo = null;

    // Listeners are removed so the views no longer hold anonymous classes that capture target.
    itemDeviceNoView.setOnClickListener(null);
    itemDeviceNoView = null;
    buttonContinueHandlerView.setOnClickListener(null);
    buttonContinueHandlerView = null;
    buttonWxhjView.setOnClickListener(null);
    buttonWxhjView = null;
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;

    // Cleared last so that a later unbind trips the guard above.
    this.target = null;
  }
}
