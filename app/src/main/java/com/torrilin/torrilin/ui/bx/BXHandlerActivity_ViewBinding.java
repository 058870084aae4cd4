/*
 * Binds BXHandlerActivity's form rows, header sections and buttons to views in its layout, and
 * sends clicks on the submit and resubmit buttons to the activity's viewClick method. The
 * constructor resolves each id under source, checks the view's type, and keeps the two buttons in
 * private fields. unbind nulls every bound field on the activity and then detaches the two button
 * listeners. Unlike the BXActivity binding, the store, warehouse, project, engineer, contact and
 * source rows get no click listeners here.
 */
package com.torrilin.torrilin.ui.bx;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.TitleLayout;

public class BXHandlerActivity_ViewBinding<T extends BXHandlerActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These fields are kept only so unbind can remove the click listeners from the two buttons.
   */
  private View viewButtonSubmit;

  private View viewButtonResubmit;

  @UiThread
  public BXHandlerActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws, quoting the description, if button_submit is absent, and castView
    // throws if the view is not a Button. The layout must therefore provide both buttons.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'viewClick'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    viewButtonSubmit = view;
    // Both buttons share viewClick, which receives the clicked view and can tell submit from
    // resubmit by its id. The debouncing listener ignores a second tap that arrives before the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.bottomButtonLayout = Utils.findRequiredViewAsType(source, R.id.bottom_button_layout, "field 'bottomButtonLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_resubmit, "field 'buttonResubmit' and method 'viewClick'");
    target.buttonResubmit = Utils.castView(view, R.id.button_resubmit, "field 'buttonResubmit'", Button.class);
    viewButtonResubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // The remaining lines are plain typed lookups for views that need a field but no click
    // handler. Each one still throws if its id is missing or the view has another type.
    target.wxTitleLayout = Utils.findRequiredViewAsType(source, R.id.wx_title_layout, "field 'wxTitleLayout'", TitleLayout.class);
    target.projectStar = Utils.findRequiredViewAsType(source, R.id.project_star, "field 'projectStar'", TextView.class);
    target.errorInfoStar = Utils.findRequiredViewAsType(source, R.id.error_info_star, "field 'errorInfoStar'", TextView.class);
    target.itemRepairCode = Utils.findRequiredViewAsType(source, R.id.item_repair_code, "field 'itemRepairCode'", ItemLayout.class);
    target.mItemStore = Utils.findRequiredViewAsType(source, R.id.item_store, "field 'mItemStore'", ItemLayout.class);
    target.mItemWarehouse = Utils.findRequiredViewAsType(source, R.id.item_warehouse, "field 'mItemWarehouse'", ItemLayout.class);
    target.mItemProjectName = Utils.findRequiredViewAsType(source, R.id.item_project_name, "field 'mItemProjectName'", ItemLayout.class);
    target.mEtPojectAddress = Utils.findRequiredViewAsType(source, R.id.et_project_address, "field 'mEtPojectAddress'", EditText.class);
    target.mItemServiceEngineer = Utils.findRequiredViewAsType(source, R.id.item_service_engineer, "field 'mItemServiceEngineer'", ItemLayout.class);
    target.layoutProjectAddress = Utils.findRequiredViewAsType(source, R.id.layout_project_address, "field 'layoutProjectAddress'", LinearLayout.class);
    target.itemContactName = Utils.findRequiredViewAsType(source, R.id.item_contact_name, "field 'itemContactName'", ItemLayout.class);
    target.itemContactPhone = Utils.findRequiredViewAsType(source, R.id.item_contact_phone, "field 'itemContactPhone'", ItemLayout.class);
    target.itemBxSource = Utils.findRequiredViewAsType(source, R.id.item_bx_source, "field 'itemBxSource'", ItemLayout.class);
    target.layoutErrorInfo = Utils.findRequiredViewAsType(source, R.id.layout_error_info, "field 'layoutErrorInfo'", LinearLayout.class);
    target.etErrorInfo = Utils.findRequiredViewAsType(source, R.id.et_error_info, "field 'etErrorInfo'", EditText.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    // For castView's type check to pass, the view with id flowLayout must be a
    // MultiLineChooseLayout or a subclass of it.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", MultiLineChooseLayout.class);
    target.handlerTitleLayout = Utils.findRequiredViewAsType(source, R.id.handler_title_layout, "field 'handlerTitleLayout'", LinearLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'tvMore'", TextView.class);
    target.ivCreate = Utils.findRequiredViewAsType(source, R.id.iv_contact_create, "field 'ivCreate'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_contact_search, "field 'ivSearch'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read and cast before the base unbind, so the clearing below still holds a
    // reference to the activity.
    T target = (T) this.target;
    super.unbind();
    // Every field the constructor set is nulled here. Activity code that runs after unbind must
    // handle these fields being null.
    target.buttonSubmit = null;
    target.bottomButtonLayout = null;
    target.buttonResubmit = null;
    target.wxTitleLayout = null;
    target.projectStar = null;
    target.errorInfoStar = null;
    target.itemRepairCode = null;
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
    target.fragmentContainer = null;
    target.flowLayout = null;
    target.handlerTitleLayout = null;
    target.tvMore = null;
    target.ivCreate = null;
    target.ivSearch = null;
    target.ivStatus = null;

    // Detaching the listeners ends the anonymous classes' hold on target. The saved buttons are
    // then nulled, so unbind must run only once per binding.
    viewButtonSubmit.setOnClickListener(null);
    viewButtonSubmit = null;
    viewButtonResubmit.setOnClickListener(null);
    viewButtonResubmit = null;
  }
}
