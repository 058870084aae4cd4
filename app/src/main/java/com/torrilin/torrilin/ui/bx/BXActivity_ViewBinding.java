/*
 * Binds BXActivity's view fields to views in its layout and sends clicks on six item rows to the
 * activity's viewClick method. The constructor looks up each id under source, checks the view's
 * type and stores it on the activity. It also keeps the six clickable rows in private fields so
 * their listeners can be detached later. unbind reverses this: it nulls every bound field on the
 * activity, then clears the six click listeners. Construct the binding only after a view tree
 * holding all these ids exists, and call unbind once when the views are no longer needed.
 */
package com.torrilin.torrilin.ui.bx;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

/**
 * Each private View field holds a row that was given a click listener. These fields exist only so
 * unbind can remove that listener again.
 */
public class BXActivity_ViewBinding<T extends BXActivity> extends BaseActivity_ViewBinding<T> {
  private View viewItemStore;

  private View viewItemWarehouse;

  private View viewItemProjectName;

  private View viewItemServiceEngineer;

  private View viewItemContactName;

  private View viewItemBxSource;

  @UiThread
  public BXActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws, quoting the description string, if the id is absent. castView also
    // throws if the view is not an ItemLayout. So the layout must contain every id used here with
    // the right type.
    view = Utils.findRequiredView(source, R.id.item_store, "field 'mItemStore' and method 'viewClick'");
    target.mItemStore = Utils.castView(view, R.id.item_store, "field 'mItemStore'", ItemLayout.class);
    viewItemStore = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches viewClick once. All six rows share viewClick, which receives
    // the clicked view v and so can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_warehouse, "field 'mItemWarehouse' and method 'viewClick'");
    target.mItemWarehouse = Utils.castView(view, R.id.item_warehouse, "field 'mItemWarehouse'", ItemLayout.class);
    viewItemWarehouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_project_name, "field 'mItemProjectName' and method 'viewClick'");
    target.mItemProjectName = Utils.castView(view, R.id.item_project_name, "field 'mItemProjectName'", ItemLayout.class);
    viewItemProjectName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // Plain findRequiredViewAsType lookups are used for views that need a field but no click
    // handler. They are not kept in private fields because unbind has no listener to remove from
    // them.
    target.mEtPojectAddress = Utils.findRequiredViewAsType(source, R.id.et_project_address, "field 'mEtPojectAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_service_engineer, "field 'mItemServiceEngineer' and method 'viewClick'");
    target.mItemServiceEngineer = Utils.castView(view, R.id.item_service_engineer, "field 'mItemServiceEngineer'", ItemLayout.class);
    viewItemServiceEngineer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.layoutProjectAddress = Utils.findRequiredViewAsType(source, R.id.layout_project_address, "field 'layoutProjectAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_contact_name, "field 'itemContactName' and method 'viewClick'");
    target.itemContactName = Utils.castView(view, R.id.item_contact_name, "field 'itemContactName'", ItemLayout.class);
    viewItemContactName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // Unlike the contact name row above it, the contact phone row gets no click listener from this
    // binding.
    target.itemContactPhone = Utils.findRequiredViewAsType(source, R.id.item_contact_phone, "field 'itemContactPhone'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.item_bx_source, "field 'itemBxSource' and method 'viewClick'");
    target.itemBxSource = Utils.castView(view, R.id.item_bx_source, "field 'itemBxSource'", ItemLayout.class);
    viewItemBxSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.layoutErrorInfo = Utils.findRequiredViewAsType(source, R.id.layout_error_info, "field 'layoutErrorInfo'", LinearLayout.class);
    target.etErrorInfo = Utils.findRequiredViewAsType(source, R.id.et_error_info, "field 'etErrorInfo'", EditText.class);
    // The toolbar text and the two contact icons are found under the same source as the form rows.
    // The view tree passed in must therefore contain them too, or the lookup throws.
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'tvMore'", TextView.class);
    target.ivCreate = Utils.findRequiredViewAsType(source, R.id.iv_contact_create, "field 'ivCreate'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_contact_search, "field 'ivSearch'", ImageView.class);
    target.bottomButtonLayout = Utils.findRequiredViewAsType(source, R.id.bottom_button_layout, "field 'bottomButtonLayout'", LinearLayout.class);
    target.buttonSubmit = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    target.addressStar = Utils.findRequiredViewAsType(source, R.id.address_star, "field 'addressStar'", TextView.class);
    target.itemRepairCode = Utils.findRequiredViewAsType(source, R.id.item_repair_code, "field 'itemRepairCode'", ItemLayout.class);
    target.errorInfoStar = Utils.findRequiredViewAsType(source, R.id.error_info_star, "field 'errorInfoStar'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read from the base field and cast back to T before the base unbind runs. This
    // keeps a usable reference for the clearing below.
    T target = (T) this.target;
    super.unbind();
    // Nulling every bound field releases the activity's view references. Any activity code that
    // runs after unbind must expect these fields to be null.
    target.mItemStore = null;
    target.mItemWarehouse = null;
    target.mItemProjectName = null;
    target.mEtPojectAddress = null;
    target.mItemServiceEngineer = null;
    target.layoutProjectAddress = null;
    target.itemContactName = null;
    target.itemContactPhone = null;
    target.itemBxSource = null;
    target.layoutErrorInfo = null;
    target.etErrorInfo = null;
    target.tvMore = null;
    target.ivCreate = null;
    target.ivSearch = null;
    target.bottomButtonLayout = null;
    target.buttonSubmit = null;
    target.addressStar = null;
    target.itemRepairCode = null;
    target.errorInfoStar = null;
    target.ivStatus = null;

    // Removing the listeners from the six saved rows drops the anonymous listeners' hold on
    // target. The saved fields are then nulled, so unbind must run only once per binding.
    viewItemStore.setOnClickListener(null);
    viewItemStore = null;
    viewItemWarehouse.setOnClickListener(null);
    viewItemWarehouse = null;
    viewItemProjectName.setOnClickListener(null);
    viewItemProjectName = null;
    viewItemServiceEngineer.setOnClickListener(null);
    viewItemServiceEngineer = null;
    viewItemContactName.setOnClickListener(null);
    viewItemContactName = null;
    viewItemBxSource.setOnClickListener(null);
    viewItemBxSource = null;
  }
}
