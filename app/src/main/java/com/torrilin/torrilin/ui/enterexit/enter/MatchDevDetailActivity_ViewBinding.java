/*
 * Finds the detail screen's views in the given root view and stores each one in a field of the
 * target activity, then clears those fields when unbinding. The constructor lets the base binding
 * do its own lookups first, and only then fills this screen's fields. Each lookup must find a view
 * with the given id and of the given class. If one is missing or has the wrong type, ButterKnife
 * throws, and the message names the field.
 */
package com.torrilin.torrilin.ui.enterexit.enter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.RemarkLayout;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;

public class MatchDevDetailActivity_ViewBinding<T extends MatchDevDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MatchDevDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mFactoryCodeLayout = Utils.findRequiredViewAsType(source, R.id.factory_code, "field 'mFactoryCodeLayout'", ShowRelativeLayout.class);
    target.mCategoryLayout = Utils.findRequiredViewAsType(source, R.id.category, "field 'mCategoryLayout'", ShowRelativeLayout.class);
    target.mDevTimeLayout = Utils.findRequiredViewAsType(source, R.id.dev_time, "field 'mDevTimeLayout'", ShowRelativeLayout.class);
    target.mDevRentTimeLayout = Utils.findRequiredViewAsType(source, R.id.dev_rent_time, "field 'mDevRentTimeLayout'", ShowRelativeLayout.class);
    target.mDevHoursLayout = Utils.findRequiredViewAsType(source, R.id.dev_hours, "field 'mDevHoursLayout'", ShowRelativeLayout.class);
    // Unlike the other rows, mDevLocationLayout is bound as a plain TextView, so the activity
    // field must be declared as TextView or a supertype.
    target.mDevLocationLayout = Utils.findRequiredViewAsType(source, R.id.dev_location, "field 'mDevLocationLayout'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'tvRemark'", RemarkLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCheckItemContainerLayout = Utils.findRequiredViewAsType(source, R.id.checkitem_container_layout, "field 'mCheckItemContainerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() because the base unbind may clear this.target, and
    // the field clearing below still needs it.
    T target = this.target;
    super.unbind();

    // Nulling every bound field drops the activity's references to the views, so the view tree can
    // be collected after unbinding.
    target.mFactoryCodeLayout = null;
    target.mCategoryLayout = null;
    target.mDevTimeLayout = null;
    target.mDevRentTimeLayout = null;
    target.mDevHoursLayout = null;
    target.mDevLocationLayout = null;
    target.tvRemark = null;
    target.mRecyclerView = null;
    target.mCheckItemContainerLayout = null;
  }
}
