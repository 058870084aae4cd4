/*
 * Connects ChargeAddActivity's views to its fields and click handler. Each required view is looked
 * up by id in source, cast to the field's type and stored on the target. The charge date row,
 * charge type row, submit button and toolbar back view all route clicks to
 * target.onViewClicked(View), which receives the clicked view to tell them apart. The four
 * clickable views are also kept here so that unbind() can detach their listeners. The constructor
 * must have run before unbind(), and unbind() is called once.
 */
package com.torrilin.torrilin.ui.charge;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class ChargeAddActivity_ViewBinding<T extends ChargeAddActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds a clickable view only so that unbind() can clear its listener; the target's own fields
   * are nulled separately.
   */
  private View layoutChargeDateView;

  private View layoutChargeTypeView;

  private View btnSubmitView;

  /**
   * Holds the toolbar_back view. It has no field on the target and is kept only for its listener.
   */
  private View view2131296617;

  @UiThread
  public ChargeAddActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source or the view has another type. A layout without any of these ids therefore fails
    // at bind time.
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.layoutOrderCode = Utils.findRequiredViewAsType(source, R.id.layout_order_code, "field 'layoutOrderCode'", ItemLayout.class);
    target.layoutCustomerName = Utils.findRequiredViewAsType(source, R.id.layout_customer_name, "field 'layoutCustomerName'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_charge_date, "field 'layoutChargeDate' and method 'onViewClicked'");
    target.layoutChargeDate = Utils.castView(view, R.id.layout_charge_date, "field 'layoutChargeDate'", ItemLayout.class);
    layoutChargeDateView = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable post runs on the
    // main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutReportAccount = Utils.findRequiredViewAsType(source, R.id.layout_report_account, "field 'layoutReportAccount'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_charge_type, "field 'layoutChargeType' and method 'onViewClicked'");
    target.layoutChargeType = Utils.castView(view, R.id.layout_charge_type, "field 'layoutChargeType'", ItemLayout.class);
    layoutChargeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBond = Utils.findRequiredViewAsType(source, R.id.layout_bond, "field 'layoutBond'", ItemLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The target is captured before super.unbind(), so the resets below do not depend on what the
    // base unbind leaves in this.target.
    T target = this.target;

    super.unbind();

    target.rvImage = null;
    target.layoutOrderCode = null;
    target.layoutCustomerName = null;
    target.layoutChargeDate = null;
    target.layoutReportAccount = null;
    target.layoutChargeType = null;
    target.layoutBond = null;
    target.etRemark = null;
    target.btnSubmit = null;

    // The anonymous listeners capture target, so they are detached to stop the views holding the
    // activity.
    layoutChargeDateView.setOnClickListener(null);
    layoutChargeDateView = null;
    layoutChargeTypeView.setOnClickListener(null);
    layoutChargeTypeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
