/*
 * Connects AuthSuccessActivity's @BindView fields to views in its layout and clears them again.
 * The constructor lets the base class bind its own views first, then looks up each id in the
 * source view and assigns it to the matching field; unbind reverses this.
 */
package com.torrilin.torrilin.ui.contact;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ViewSwitcher;

import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class AuthSuccessActivity_ViewBinding<T extends AuthSuccessActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AuthSuccessActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the field in its message.
    target.layoutCompanyName = Utils.findRequiredViewAsType(source, R.id.layout_company_name, "field 'layoutCompanyName'", ItemLayout.class);
    target.layoutCompanyCode = Utils.findRequiredViewAsType(source, R.id.layout_company_code, "field 'layoutCompanyCode'", ItemLayout.class);
    target.layoutCompanyCorporation = Utils.findRequiredViewAsType(source, R.id.layout_company_corporation, "field 'layoutCompanyCorporation'", ItemLayout.class);
    target.layoutContactId = Utils.findRequiredViewAsType(source, R.id.layout_contact_id, "field 'layoutContactId'", ItemLayout.class);
    target.layoutContactName = Utils.findRequiredViewAsType(source, R.id.layout_contact_name, "field 'layoutContactName'", ItemLayout.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind() runs; afterwards each of the six view
    // fields is set to null so the activity keeps no views.
    T target = this.target;

    super.unbind();

    target.layoutCompanyName = null;
    target.layoutCompanyCode = null;
    target.layoutCompanyCorporation = null;
    target.layoutContactId = null;
    target.layoutContactName = null;
    target.viewSwitcher = null;
  }
}
