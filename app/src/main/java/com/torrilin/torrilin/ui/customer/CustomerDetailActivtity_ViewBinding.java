/*
 * Connects CustomerDetailActivtity to its inflated layout through Butter Knife. The constructor
 * looks up each view by id, stores it in the matching activity field, and routes clicks on the
 * more-operations view to onViewClicked. unbind reverses this by clearing the fields and the click
 * listener, so the activity no longer holds the views.
 */
package com.torrilin.torrilin.ui.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class CustomerDetailActivtity_ViewBinding<T extends CustomerDetailActivtity> extends BaseActivity_ViewBinding<T> {
  private View tvMoreOperation;

  /**
   * Each findRequiredViewAsType call throws an exception naming the field if source lacks the id
   * or the view has another type, so the layout must contain every id listed here.
   */
  @UiThread
  public CustomerDetailActivtity_ViewBinding(final T target, View source) {
    super(target, source);

    target.layoutCompanyName = Utils.findRequiredViewAsType(source, R.id.layout_company_name, "field 'layoutCompanyName'", ItemLayout.class);
    target.layoutFirstContact = Utils.findRequiredViewAsType(source, R.id.layout_contact_name, "field 'layoutFirstContact'", ItemLayout.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", ItemLayout.class);
    target.layoutJob = Utils.findRequiredViewAsType(source, R.id.layout_job, "field 'layoutJob'", ItemLayout.class);
    target.layoutProject = Utils.findRequiredViewAsType(source, R.id.layout_project, "field 'layoutProject'", ItemLayout.class);
    target.layoutStore = Utils.findRequiredViewAsType(source, R.id.layout_store, "field 'layoutStore'", ItemLayout.class);
    target.layoutCustomerAttr = Utils.findRequiredViewAsType(source, R.id.layout_customer_arrt, "field 'layoutCustomerAttr'", ItemLayout.class);
    target.layoutTenant = Utils.findRequiredViewAsType(source, R.id.layout_tenant, "field 'layoutTenant'", ItemLayout.class);
    target.layoutWorkType = Utils.findRequiredViewAsType(source, R.id.layout_work_type, "field 'layoutWorkType'", ItemLayout.class);
    target.layoutEngineeringArea = Utils.findRequiredViewAsType(source, R.id.layout_engineering_areas, "field 'layoutEngineeringArea'", ItemLayout.class);
    target.layoutContracts = Utils.findRequiredViewAsType(source, R.id.layout_contracts, "field 'layoutContracts'", ItemLayout.class);
    target.layoutCustomerStatus = Utils.findRequiredViewAsType(source, R.id.layout_customer_status, "field 'layoutCustomerStatus'", ItemLayout.class);
    target.etDesp = Utils.findRequiredViewAsType(source, R.id.et_desp, "field 'etDesp'", EditText.class);
    target.mItemCustomerManager = Utils.findRequiredViewAsType(source, R.id.layout_customer_manager, "field 'mItemCustomerManager'", ItemLayout.class);
    target.mItemCreateTime = Utils.findRequiredViewAsType(source, R.id.layout_create_time, "field 'mItemCreateTime'", ItemLayout.class);
    View view;
    // The view is kept in tvMoreOperation only so unbind can detach its listener; no activity
    // field holds it.
    view = Utils.findRequiredView(source, R.id.tv_more_operation, "method 'onViewClicked'");
    tvMoreOperation = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // quick double tap opens one action sheet rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so the fields below can still be
    // cleared through it.
    T target = this.target;

    super.unbind();

    // After these assignments any use of the view fields in the activity throws
    // NullPointerException.
    target.layoutCompanyName = null;
    target.layoutFirstContact = null;
    target.layoutPhone = null;
    target.layoutJob = null;
    target.layoutProject = null;
    target.layoutStore = null;
    target.layoutCustomerAttr = null;
    target.layoutTenant = null;
    target.layoutWorkType = null;
    target.layoutEngineeringArea = null;
    target.layoutContracts = null;
    target.layoutCustomerStatus = null;
    target.etDesp = null;
    target.mItemCustomerManager = null;
    target.mItemCreateTime = null;

    // The listener holds the target, so it is detached before the reference is dropped to break
    // that link.
    tvMoreOperation.setOnClickListener(null);
    tvMoreOperation = null;
  }
}
