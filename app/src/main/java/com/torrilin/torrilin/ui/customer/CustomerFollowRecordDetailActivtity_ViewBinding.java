/*
 * Binds the follow-record detail screen's widgets onto the fields of a
 * CustomerFollowRecordDetailActivtity target, and later clears them. The constructor first lets
 * the base binding run, then looks up each view by its layout id inside the source view, requiring
 * that it exists and has the stated type. unbind runs the base cleanup and then sets every field
 * bound here back to null, so the target no longer holds references to these views.
 */
package com.torrilin.torrilin.ui.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;

public class CustomerFollowRecordDetailActivtity_ViewBinding<T extends CustomerFollowRecordDetailActivtity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CustomerFollowRecordDetailActivtity_ViewBinding(T target, View source) {
    // The base binding runs first, so inherited fields are bound before the screen-specific ones
    // below.
    super(target, source);

    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // The quoted description names the field in that error message.
    target.layoutCustName = Utils.findRequiredViewAsType(source, R.id.layout_cust_name, "field 'layoutCustName'", ShowRelativeLayout.class);
    target.layoutFollowType = Utils.findRequiredViewAsType(source, R.id.layout_follow_type, "field 'layoutFollowType'", ShowRelativeLayout.class);
    target.layoutContactName = Utils.findRequiredViewAsType(source, R.id.layout_contact_name, "field 'layoutContactName'", ShowRelativeLayout.class);
    target.layoutProject = Utils.findRequiredViewAsType(source, R.id.layout_project, "field 'layoutProject'", ShowRelativeLayout.class);
    target.layoutFollowDate = Utils.findRequiredViewAsType(source, R.id.layout_follow_date, "field 'layoutFollowDate'", ShowRelativeLayout.class);
    target.layoutNextFollowDate = Utils.findRequiredViewAsType(source, R.id.layout_next_follow_date, "field 'layoutNextFollowDate'", ShowRelativeLayout.class);
    target.layoutFollowPerson = Utils.findRequiredViewAsType(source, R.id.layout_follow_person, "field 'layoutFollowPerson'", ShowRelativeLayout.class);
    target.tvDesp = Utils.findRequiredViewAsType(source, R.id.tv_desp, "field 'tvDesp'", TextView.class);
    target.layoutConnectCustomerStatus = Utils.findRequiredViewAsType(source, R.id.layout_connect_customer_status, "field 'layoutConnectCustomerStatus'", ItemLayout.class);
    target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layoutStatus'", ItemLayout.class);
    target.layoutUesDate = Utils.findRequiredViewAsType(source, R.id.layout_useDate, "field 'layoutUesDate'", ItemLayout.class);
    target.layoutFork = Utils.findRequiredViewAsType(source, R.id.layout_fork, "field 'layoutFork'", ItemLayout.class);
    target.layoutStraight = Utils.findRequiredViewAsType(source, R.id.layout_straight, "field 'layoutStraight'", ItemLayout.class);
    target.layoutCrooked = Utils.findRequiredViewAsType(source, R.id.layout_crooked, "field 'layoutCrooked'", ItemLayout.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind, so the nulling below does not depend on
    // what the base unbind leaves in this.target.
    T target = this.target;

    super.unbind();

    // Each field bound in the constructor is cleared here. A field added there must also be nulled
    // here, or the target keeps its view after unbind.
    target.layoutCustName = null;
    target.layoutFollowType = null;
    target.layoutContactName = null;
    target.layoutProject = null;
    target.layoutFollowDate = null;
    target.layoutNextFollowDate = null;
    target.layoutFollowPerson = null;
    target.tvDesp = null;
    target.layoutConnectCustomerStatus = null;
    target.layoutStatus = null;
    target.layoutUesDate = null;
    target.layoutFork = null;
    target.layoutStraight = null;
    target.layoutCrooked = null;
  }
}
