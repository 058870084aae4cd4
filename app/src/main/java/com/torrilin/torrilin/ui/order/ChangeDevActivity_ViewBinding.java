/*
 * Binds the views of the device-change order screen to the fields of a ChangeDevActivity. It also
 * routes clicks from five views to the activity's single onViewClicked(View) handler. The
 * constructor looks up each view in the source hierarchy, casts it to the declared widget type and
 * assigns it to the target. For each clickable view it also keeps the view in one of the view
 * fields, so that unbind can detach the listener later. unbind undoes this by clearing every bound
 * field on the target and removing each stored listener.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.InputRelativeLayout;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.SelectRelativeLayout;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;
import com.torrilin.torrilin.widget.number.NumberPicker;

public class ChangeDevActivity_ViewBinding<T extends ChangeDevActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These view fields are kept only so unbind can remove their click listeners; the five fields
   * belong to high_front, high_back, item_calendar, item_warehouse and tv_confirm, in declaration
   * order.
   */
  private View view2131296535;

  private View view2131296536;

  private View view2131296534;

  private View view2131296500;

  private View view2131296485;

  @UiThread
  public ChangeDevActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or the view is not a ShowRelativeLayout,
    // so a layout change shows up here and not later as a null field; the quoted text only feeds
    // that error message.
    target.mOrderCodeLayout = Utils.findRequiredViewAsType(source, R.id.order_code, "field 'mOrderCodeLayout'", ShowRelativeLayout.class);
    View view;
    // The view is fetched untyped first because it is used twice: it is cast into the field and it
    // is kept for its listener.
    view = Utils.findRequiredView(source, R.id.high_front, "field 'mHighFrontLayout' and method 'onViewClicked'");
    target.mHighFrontLayout = Utils.castView(view, R.id.high_front, "field 'mHighFrontLayout'", SelectRelativeLayout.class);
    view2131296535 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so rapid taps reach onViewClicked once. The clicked view is passed on, so the
    // activity has to tell the five sources apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.high_back, "field 'mHighBackLayout' and method 'onViewClicked'");
    target.mHighBackLayout = Utils.castView(view, R.id.high_back, "field 'mHighBackLayout'", SelectRelativeLayout.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNumberPickerLayout = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'mNumberPickerLayout'", NumberPicker.class);
    target.mDaysLayout = Utils.findRequiredViewAsType(source, R.id.days, "field 'mDaysLayout'", InputRelativeLayout.class);
    target.mDayRentPriceLayout = Utils.findRequiredViewAsType(source, R.id.day_rent_price, "field 'mDayRentPriceLayout'", ShowRelativeLayout.class);
    target.mMonthRentPriceLayout = Utils.findRequiredViewAsType(source, R.id.month_rent_price, "field 'mMonthRentPriceLayout'", ShowRelativeLayout.class);
    target.mStoreLayout = Utils.findRequiredViewAsType(source, R.id.store, "field 'mStoreLayout'", ShowRelativeLayout.class);
    target.mEtConvention = Utils.findRequiredViewAsType(source, R.id.et_convention, "field 'mEtConvention'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_calendar, "field 'mItemUseDate' and method 'onViewClicked'");
    target.mItemUseDate = Utils.castView(view, R.id.item_calendar, "field 'mItemUseDate'", ItemLayout.class);
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_warehouse, "field 'mItemWarehouse' and method 'onViewClicked'");
    target.mItemWarehouse = Utils.castView(view, R.id.item_warehouse, "field 'mItemWarehouse'", ItemLayout.class);
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewStockDateLock = Utils.findRequiredViewAsType(source, R.id.tv_stock_date_lock, "field 'mViewStockDateLock'", TextView.class);
    target.mViewStockNumLock = Utils.findRequiredViewAsType(source, R.id.tv_stock_num_lock, "field 'mViewStockNumLock'", TextView.class);
    // tv_confirm has no field on the target and is bound only for its click. That is why it
    // appears in unbind's listener removal but not in the field clearing.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the clearing below still reaches
    // the activity whatever the base class does with this.target.
    T target = this.target;
    super.unbind();

    target.mOrderCodeLayout = null;
    target.mHighFrontLayout = null;
    target.mHighBackLayout = null;
    target.mNumberPickerLayout = null;
    target.mDaysLayout = null;
    target.mDayRentPriceLayout = null;
    target.mMonthRentPriceLayout = null;
    target.mStoreLayout = null;
    target.mEtConvention = null;
    target.mItemUseDate = null;
    target.mItemWarehouse = null;
    target.mViewStockDateLock = null;
    target.mViewStockNumLock = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold a reference to the activity after unbinding.
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
