/*
 * Wires the customer-editing screen's layout to its activity through ButterKnife. The constructor
 * looks up each required view in source and stores the typed widgets into fields of the target. It
 * gives eight ItemLayout rows and the tv_submit view a debounced click listener, and each listener
 * calls the target's single onViewClicked(View). The company name, job and description views are
 * only bound as fields. The views that carry listeners are also kept in private fields here, so
 * that unbind can clear the target's fields and remove every listener.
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

public class CustomerEditActivtity_ViewBinding<T extends CustomerEditActivtity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each private View field holds a clicked view only so unbind can detach its listener; the
   * target's typed field for the same view is cleared separately.
   */
  private View layoutCustomerArrtView;

  private View layoutTenantView;

  private View layoutWorkTypeView;

  private View layoutEngineeringAreasView;

  private View layoutContractsView;

  private View layoutCustomerStatusView;

  /**
   * Holds the layout_store view for the same purpose as the other listener fields.
   */
  private View view2131296699;

  private View layoutProjectView;

  private View tvSubmitView;

  @UiThread
  public CustomerEditActivtity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.layoutCompanyName = Utils.findRequiredViewAsType(source, R.id.layout_company_name, "field 'layoutCompanyName'", ItemLayout.class);
    // A view that is both a field and a click target is found once untyped, then cast; the
    // description string names both uses, so a failure message points at the field and the method.
    view = Utils.findRequiredView(source, R.id.layout_customer_arrt, "field 'layoutCustomerAttr' and method 'onViewClicked'");
    target.layoutCustomerAttr = Utils.castView(view, R.id.layout_customer_arrt, "field 'layoutCustomerAttr'", ItemLayout.class);
    layoutCustomerArrtView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etDesp and layoutJob are bound as fields only and get no listener.
    target.etDesp = Utils.findRequiredViewAsType(source, R.id.et_desp, "field 'etDesp'", EditText.class);
    target.layoutJob = Utils.findRequiredViewAsType(source, R.id.layout_job, "field 'layoutJob'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_tenant, "field 'layoutTenant' and method 'onViewClicked'");
    target.layoutTenant = Utils.castView(view, R.id.layout_tenant, "field 'layoutTenant'", ItemLayout.class);
    layoutTenantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_work_type, "field 'layoutWorkType' and method 'onViewClicked'");
    target.layoutWorkType = Utils.castView(view, R.id.layout_work_type, "field 'layoutWorkType'", ItemLayout.class);
    layoutWorkTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_engineering_areas, "field 'layoutEngineeringArea' and method 'onViewClicked'");
    target.layoutEngineeringArea = Utils.castView(view, R.id.layout_engineering_areas, "field 'layoutEngineeringArea'", ItemLayout.class);
    layoutEngineeringAreasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_contracts, "field 'layoutContracts' and method 'onViewClicked'");
    target.layoutContracts = Utils.castView(view, R.id.layout_contracts, "field 'layoutContracts'", ItemLayout.class);
    layoutContractsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_customer_status, "field 'layoutCustomerStatus' and method 'onViewClicked'");
    target.layoutCustomerStatus = Utils.castView(view, R.id.layout_customer_status, "field 'layoutCustomerStatus'", ItemLayout.class);
    layoutCustomerStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_store, "field 'layoutStore' and method 'onViewClicked'");
    target.layoutStore = Utils.castView(view, R.id.layout_store, "field 'layoutStore'", ItemLayout.class);
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_project, "field 'layoutProject' and method 'onViewClicked'");
    target.layoutProject = Utils.castView(view, R.id.layout_project, "field 'layoutProject'", ItemLayout.class);
    layoutProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_submit is bound for its click alone, so the target has no field for it and tvSubmitView
    // is the only reference kept.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so the clears below still reach the
    // activity, whatever the base class does with its own reference.
    T target = this.target;

    super.unbind();

    target.layoutCompanyName = null;
    target.layoutCustomerAttr = null;
    target.etDesp = null;
    target.layoutJob = null;
    target.layoutTenant = null;
    target.layoutWorkType = null;
    target.layoutEngineeringArea = null;
    target.layoutContracts = null;
    target.layoutCustomerStatus = null;
    target.layoutStore = null;
    target.layoutProject = null;

    // Listeners are set to null before each stored view is dropped, so the views stop holding
    // anonymous listeners that capture target. unbind is meant to run once, since these fields are
    // null afterwards.
    layoutCustomerArrtView.setOnClickListener(null);
    layoutCustomerArrtView = null;
    layoutTenantView.setOnClickListener(null);
    layoutTenantView = null;
    layoutWorkTypeView.setOnClickListener(null);
    layoutWorkTypeView = null;
    layoutEngineeringAreasView.setOnClickListener(null);
    layoutEngineeringAreasView = null;
    layoutContractsView.setOnClickListener(null);
    layoutContractsView = null;
    layoutCustomerStatusView.setOnClickListener(null);
    layoutCustomerStatusView = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    layoutProjectView.setOnClickListener(null);
    layoutProjectView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
