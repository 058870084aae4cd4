/*
 * Binds the views of WXHJFragment from a source layout and sends clicks on three of them to the
 * fragment's single onViewClicked handler. The constructor looks up each required view by id,
 * casts it to the field's type, and keeps each clickable view in a private field so that unbind
 * can later detach its listener. unbind clears every binding and may run only once: after it,
 * target is null and a second call throws.
 */
package com.torrilin.torrilin.ui.bx.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class WXHJFragment_ViewBinding<T extends WXHJFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind, so a null value marks the bindings as
   * already released.
   */
  protected T target;

  private View view2131297236;

  private View view2131297298;

  private View view2131297246;

  @UiThread
  public WXHJFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so a failed lookup reports
    // what needed this view.
    view = Utils.findRequiredView(source, R.id.item_device_no, "field 'itemDeviceNo' and method 'onViewClicked'");
    target.itemDeviceNo = Utils.castView(view, R.id.item_device_no, "field 'itemDeviceNo'", ItemLayout.class);
    view2131297236 = view;
    // The debouncing listener drops a rapid repeated click. It passes the clicked view to
    // onViewClicked, which must tell the three views apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemModel = Utils.findRequiredViewAsType(source, R.id.item_model, "field 'itemModel'", ItemLayout.class);
    target.itemCustomerName = Utils.findRequiredViewAsType(source, R.id.item_customer_name, "field 'itemCustomerName'", ItemLayout.class);
    target.itemOrderNo = Utils.findRequiredViewAsType(source, R.id.item_order_no, "field 'itemOrderNo'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.item_changer_no, "field 'itemChangerNo' and method 'onViewClicked'");
    target.itemChangerNo = Utils.castView(view, R.id.item_changer_no, "field 'itemChangerNo'", ItemLayout.class);
    view2131297298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.button_next, "field 'mBtnNext'", Button.class);
    view2131297246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard turns a second unbind into an IllegalStateException, rather than a null
    // dereference on the view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemDeviceNo = null;
    target.itemModel = null;
    target.itemCustomerName = null;
    target.itemOrderNo = null;
    target.itemChangerNo = null;
    target.mBtnNext = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the fragment, reachable after unbinding.
    view2131297236.setOnClickListener(null);
    view2131297236 = null;
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
    view2131297246.setOnClickListener(null);
    view2131297246 = null;

    this.target = null;
  }
}
