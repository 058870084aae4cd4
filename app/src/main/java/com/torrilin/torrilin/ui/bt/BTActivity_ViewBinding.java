/*
 * Connects the BTActivity layout to its activity. The constructor looks up each required view by
 * id in source, casts it to the declared type and stores it in the matching field of the target.
 * It also sends clicks on the BX code row and on the submit button to the activity's viewClick
 * through debouncing listeners. unbind reverses this by clearing every field and detaching both
 * listeners. It must run once, after the constructor, when the views are no longer needed.
 */
package com.torrilin.torrilin.ui.bt;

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

public class BTActivity_ViewBinding<T extends BTActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove this view's click listener. The activity's itemBxCode field refers
   * to the same view after the cast.
   */
  private View itemBxCodeView;

  private View buttonSubmitView;

  @UiThread
  public BTActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each lookup fails with the quoted field description if the id is missing from source or the
    // view has another type, so the layout ids and the field types must stay in step.
    target.bottomButtonLayout = Utils.findRequiredViewAsType(source, R.id.bottom_button_layout, "field 'bottomButtonLayout'", LinearLayout.class);
    target.itemBtStopTime = Utils.findRequiredViewAsType(source, R.id.item_bt_stop_time, "field 'itemBtStopTime'", ItemLayout.class);
    target.itemBtCode = Utils.findRequiredViewAsType(source, R.id.item_bt_code, "field 'itemBtCode'", ItemLayout.class);
    target.itemServiceEngineer = Utils.findRequiredViewAsType(source, R.id.item_service_engineer, "field 'itemServiceEngineer'", ItemLayout.class);
    target.btReasonStar = Utils.findRequiredViewAsType(source, R.id.bt_reason_star, "field 'btReasonStar'", TextView.class);
    // tvMore is read from the toolbar's id rather than from a body id, so source must also contain
    // the toolbar views.
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'tvMore'", TextView.class);
    target.itemDeviceCode = Utils.findRequiredViewAsType(source, R.id.item_device_code, "field 'itemDeviceCode'", ItemLayout.class);
    target.itemModel = Utils.findRequiredViewAsType(source, R.id.item_model, "field 'itemModel'", ItemLayout.class);
    target.itemProjectName = Utils.findRequiredViewAsType(source, R.id.item_project_name, "field 'itemProjectName'", ItemLayout.class);
    target.itemCustomerName = Utils.findRequiredViewAsType(source, R.id.item_customer_name, "field 'itemCustomerName'", ItemLayout.class);
    target.itemContactName = Utils.findRequiredViewAsType(source, R.id.item_contact_name, "field 'itemContactName'", ItemLayout.class);
    target.itemContactPhone = Utils.findRequiredViewAsType(source, R.id.item_contact_phone, "field 'itemContactPhone'", ItemLayout.class);
    // This view is both a field and a click source, so its description names the method as well.
    // The local view is reused for the submit button below.
    view = Utils.findRequiredView(source, R.id.item_bx_code, "field 'itemBxCode' and method 'viewClick'");
    target.itemBxCode = Utils.castView(view, R.id.item_bx_code, "field 'itemBxCode'", ItemLayout.class);
    itemBxCodeView = view;
    // Rapid repeated taps are debounced before they reach viewClick. The clicked view is passed
    // on, so viewClick can tell this row from the submit button, which uses the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.itemBxTime = Utils.findRequiredViewAsType(source, R.id.item_bx_time, "field 'itemBxTime'", ItemLayout.class);
    target.itemStore = Utils.findRequiredViewAsType(source, R.id.item_store, "field 'itemStore'", ItemLayout.class);
    target.itemWarehouse = Utils.findRequiredViewAsType(source, R.id.item_warehouse, "field 'itemWarehouse'", ItemLayout.class);
    target.itemBtTime = Utils.findRequiredViewAsType(source, R.id.item_bt_time, "field 'itemBtTime'", ItemLayout.class);
    target.layoutBtReason = Utils.findRequiredViewAsType(source, R.id.layout_bt_reason, "field 'layoutBtReason'", LinearLayout.class);
    target.etBtReason = Utils.findRequiredViewAsType(source, R.id.et_bt_reason, "field 'etBtReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'viewClick'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.ivCreate = Utils.findRequiredViewAsType(source, R.id.iv_contact_create, "field 'ivCreate'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_contact_search, "field 'ivSearch'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the fields below are cleared on
    // the same activity whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    target.bottomButtonLayout = null;
    target.itemBtStopTime = null;
    target.itemBtCode = null;
    target.itemServiceEngineer = null;
    target.btReasonStar = null;
    target.tvMore = null;
    target.itemDeviceCode = null;
    target.itemModel = null;
    target.itemProjectName = null;
    target.itemCustomerName = null;
    target.itemContactName = null;
    target.itemContactPhone = null;
    target.itemBxCode = null;
    target.itemBxTime = null;
    target.itemStore = null;
    target.itemWarehouse = null;
    target.itemBtTime = null;
    target.layoutBtReason = null;
    target.etBtReason = null;
    target.buttonSubmit = null;
    target.ivCreate = null;
    target.ivSearch = null;
    target.ivStatus = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so these
    // views no longer reach the activity. unbind must run only once: a second call finds these
    // fields already null.
    itemBxCodeView.setOnClickListener(null);
    itemBxCodeView = null;
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
