/*
 * Binds about twenty views of WxCompleteFragment from a source layout: error-entry rows, text
 * fields, star markers, containers and an add-part button. Four of these views forward their
 * clicks to the fragment's one onViewClicked handler. The constructor resolves each view by id and
 * casts it to its field's type, and it keeps the four clickable views in private fields. unbind
 * nulls every field, detaches those four listeners and then clears target, so it can succeed only
 * once.
 */
package com.torrilin.torrilin.ui.bx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class WxCompleteFragment_ViewBinding<T extends WxCompleteFragment> implements Unbinder {
  /**
   * Null after unbind; unbind uses this as its flag to reject a second call.
   */
  protected T target;

  /**
   * Each of these four private fields holds one clickable view, only so that unbind can remove its
   * listener.
   */
  private View view2131297076;

  private View view2131297236;

  private View view2131297240;

  private View view2131297241;

  @UiThread
  public WxCompleteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain lookups like this one need the view to exist and to be of the given class. A missing
    // id or a wrong type fails the constructor, and the quoted name appears in the error.
    target.handlerLayout = Utils.findRequiredViewAsType(source, R.id.handler_layout, "field 'handlerLayout'", LinearLayout.class);
    target.errorInfoStar = Utils.findRequiredViewAsType(source, R.id.error_info_star, "field 'errorInfoStar'", TextView.class);
    target.errorReasonStar = Utils.findRequiredViewAsType(source, R.id.error_reason_star, "field 'errorReasonStar'", TextView.class);
    target.errorHandlerStar = Utils.findRequiredViewAsType(source, R.id.error_handler_star, "field 'errorHandlerStar'", TextView.class);
    target.mLayoutAddPartContainer = Utils.findRequiredViewAsType(source, R.id.layout_add_part_container, "field 'mLayoutAddPartContainer'", LinearLayout.class);
    // The add-part button is fetched untyped first, because the same view is needed both as the
    // typed field and as the holder of a click listener.
    view = Utils.findRequiredView(source, R.id.button_add_part, "field 'mButtonAddPart' and method 'onViewClicked'");
    target.mButtonAddPart = Utils.castView(view, R.id.button_add_part, "field 'mButtonAddPart'", TextView.class);
    view2131297076 = view;
    // The debouncing listener ignores a quick repeated click. All four listeners call the same
    // onViewClicked with the clicked view, so the fragment must branch on that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Device number, error type and error property are rows that react to clicks; model, customer
    // name, order number and device hours in between are bound for display only.
    view = Utils.findRequiredView(source, R.id.item_device_no, "field 'itemDeviceNo' and method 'onViewClicked'");
    target.itemDeviceNo = Utils.castView(view, R.id.item_device_no, "field 'itemDeviceNo'", ItemLayout.class);
    view2131297236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemModel = Utils.findRequiredViewAsType(source, R.id.item_model, "field 'itemModel'", ItemLayout.class);
    target.itemCustomerName = Utils.findRequiredViewAsType(source, R.id.item_customer_name, "field 'itemCustomerName'", ItemLayout.class);
    target.itemOrderNo = Utils.findRequiredViewAsType(source, R.id.item_order_no, "field 'itemOrderNo'", ItemLayout.class);
    target.itemDeviceHours = Utils.findRequiredViewAsType(source, R.id.item_device_hours, "field 'itemDeviceHours'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.item_error_type, "field 'itemErrorType' and method 'onViewClicked'");
    target.itemErrorType = Utils.castView(view, R.id.item_error_type, "field 'itemErrorType'", ItemLayout.class);
    view2131297240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_error_property, "field 'itemErrorProperty' and method 'onViewClicked'");
    target.itemErrorProperty = Utils.castView(view, R.id.item_error_property, "field 'itemErrorProperty'", ItemLayout.class);
    view2131297241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining text fields and their containers take no listeners, so they are bound with the
    // typed lookup alone.
    target.layoutErrorInfo = Utils.findRequiredViewAsType(source, R.id.layout_error_info, "field 'layoutErrorInfo'", LinearLayout.class);
    target.etErrorInfo = Utils.findRequiredViewAsType(source, R.id.et_error_info, "field 'etErrorInfo'", EditText.class);
    target.layoutErrorReason = Utils.findRequiredViewAsType(source, R.id.layout_error_reason, "field 'layoutErrorReason'", LinearLayout.class);
    target.etErrorReason = Utils.findRequiredViewAsType(source, R.id.et_error_reason, "field 'etErrorReason'", EditText.class);
    target.layoutHandlerResult = Utils.findRequiredViewAsType(source, R.id.layout_handler_result, "field 'layoutHandlerResult'", LinearLayout.class);
    target.etErrorHandlerResult = Utils.findRequiredViewAsType(source, R.id.et_error_handler_result, "field 'etErrorHandlerResult'", EditText.class);
    target.wxCompleteLayout = Utils.findRequiredViewAsType(source, R.id.wx_complete_layout, "field 'wxCompleteLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared first, then the listeners; target is cleared last, so the null check
    // above holds until everything is released.
    target.handlerLayout = null;
    target.errorInfoStar = null;
    target.errorReasonStar = null;
    target.errorHandlerStar = null;
    target.mLayoutAddPartContainer = null;
    target.mButtonAddPart = null;
    target.itemDeviceNo = null;
    target.itemModel = null;
    target.itemCustomerName = null;
    target.itemOrderNo = null;
    target.itemDeviceHours = null;
    target.itemErrorType = null;
    target.itemErrorProperty = null;
    target.layoutErrorInfo = null;
    target.etErrorInfo = null;
    target.layoutErrorReason = null;
    target.etErrorReason = null;
    target.layoutHandlerResult = null;
    target.etErrorHandlerResult = null;
    target.wxCompleteLayout = null;

    // Detaching each listener drops its reference to target, so the views no longer keep the
    // fragment reachable.
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131297236.setOnClickListener(null);
    view2131297236 = null;
    view2131297240.setOnClickListener(null);
    view2131297240 = null;
    view2131297241.setOnClickListener(null);
    view2131297241 = null;

    this.target = null;
  }
}
