/*
 * Binds CustomerCreateActivtity's form, storing these on the target by id: three
 * InputRelativeLayout text inputs, a set of ItemLayout rows, a phone row and a description
 * EditText. Seven selector rows and tv_submit send clicks to target.onViewClicked(View). The
 * tv_project row alone calls target.onProjectClicked() with no argument. Every clickable view is
 * also kept in a field here, so that unbind() can detach its listener after the target's fields
 * are nulled. The constructor must have run before unbind().
 */
package com.torrilin.torrilin.ui.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.InputRelativeLayout;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class CustomerCreateActivtity_ViewBinding<T extends CustomerCreateActivtity> extends BaseActivity_ViewBinding<T> {
  /**
   * Listener holders, one per clickable view. Each mirrors a target field except tvSubmitView,
   * whose view has no field on the target.
   */
  private View tvProjectView;

  private View layoutCustomerArrtView;

  private View layoutTenantView;

  private View layoutWorkTypeView;

  private View layoutEngineeringAreasView;

  private View layoutContractsView;

  private View layoutCustomerStatusView;

  /**
   * Holds the layout_store view, the same object as target.layoutStore.
   */
  private View view2131296699;

  private View tvSubmitView;

  @UiThread
  public CustomerCreateActivtity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing from source
    // or the view is not the stated class. A layout change that drops or retypes one of these
    // views therefore fails here.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", InputRelativeLayout.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", InputRelativeLayout.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", InputRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tvProject' and method 'onProjectClicked'");
    target.tvProject = Utils.castView(view, R.id.tv_project, "field 'tvProject'", ItemLayout.class);
    tvProjectView = view;
    // Unlike the other rows, this click discards the view and calls onProjectClicked(), so that
    // method needs no id check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProjectClicked();
      }
    });
    // The id is layout_customer_arrt while the field is layoutCustomerAttr. The id must match the
    // layout resource, and the field must match the activity's declaration.
    view = Utils.findRequiredView(source, R.id.layout_customer_arrt, "field 'layoutCustomerAttr' and method 'onViewClicked'");
    target.layoutCustomerAttr = Utils.castView(view, R.id.layout_customer_arrt, "field 'layoutCustomerAttr'", ItemLayout.class);
    layoutCustomerArrtView = view;
    // All eight onViewClicked listeners pass the clicked view, so the one handler tells the rows
    // and submit apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The id layout_engineering_areas binds the field layoutEngineeringArea and the holder
    // layoutEngineeringAreasView; renaming any one of them means keeping all three in step.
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
    // etPhone is typed as ItemLayout, so the view at et_phone must be an ItemLayout or binding
    // throws.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_store, "field 'layoutStore' and method 'onViewClicked'");
    target.layoutStore = Utils.castView(view, R.id.layout_store, "field 'layoutStore'", ItemLayout.class);
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDesp = Utils.findRequiredViewAsType(source, R.id.et_desp, "field 'etDesp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    // DebouncingOnClickListener drops a repeated tap that arrives before its re-enable post runs
    // on the main thread, so a fast double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind(), so the target's fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.etCompanyName = null;
    target.etContactName = null;
    target.etJob = null;
    target.tvProject = null;
    target.layoutCustomerAttr = null;
    target.layoutTenant = null;
    target.layoutWorkType = null;
    target.layoutEngineeringArea = null;
    target.layoutContracts = null;
    target.layoutCustomerStatus = null;
    target.etPhone = null;
    target.layoutStore = null;
    target.etDesp = null;

    // Each holder has its listener removed before the holder is dropped. The anonymous listeners
    // capture target, so leaving them set would keep the activity reachable from its views.
    tvProjectView.setOnClickListener(null);
    tvProjectView = null;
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
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
