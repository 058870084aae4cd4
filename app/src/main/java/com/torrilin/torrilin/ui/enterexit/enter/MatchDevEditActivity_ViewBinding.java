/*
 * Binds the edit screen's views into the target activity and wires three of them to the activity's
 * onViewClicked: the entry-time row, the rent-time row and the submit button. Those three views
 * are also kept in this binding's own fields, because unbind needs them to detach the listeners.
 * The other views are only stored on the target. Lookups run after the base binding's constructor.
 * unbind reads the target before calling the base unbind, then clears the target's fields, and
 * removes the listeners last.
 */
package com.torrilin.torrilin.ui.enterexit.enter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.DateRelativeLayout;
import com.torrilin.torrilin.widget.item.InputRelativeLayout;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;

public class MatchDevEditActivity_ViewBinding<T extends MatchDevEditActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Like the other two view fields below, this one exists only so unbind can remove the click
   * listener. It is set in the constructor and nulled in unbind.
   */
  private View devEnterTimeView;
  private View devRentTimeView;
  private View tvSubmitView;

  @UiThread
  public MatchDevEditActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mFactoryCodeLayout = Utils.findRequiredViewAsType(source, R.id.factory_code, "field 'mFactoryCodeLayout'", ShowRelativeLayout.class);
    target.mCategoryLayout = Utils.findRequiredViewAsType(source, R.id.category, "field 'mCategoryLayout'", ShowRelativeLayout.class);
    // An untyped lookup followed by castView is used because the raw view is needed twice: once
    // for the listener and once for the stored field. The description names both the field and the
    // method, so a failed lookup reports both.
    View view = Utils.findRequiredView(source, R.id.dev_enter_time, "field 'mDevEnterTimeLayout' and method 'onViewClicked'");
    target.mDevEnterTimeLayout = Utils.castView(view, R.id.dev_enter_time, "field 'mDevEnterTimeLayout'", DateRelativeLayout.class);
    devEnterTimeView = view;
    // A DebouncingOnClickListener ignores a rapid second click, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call the same onViewClicked with the clicked view, so the activity
        // must tell them apart by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dev_rent_time, "field 'mDevRentTimeLayout' and method 'onViewClicked'");
    target.mDevRentTimeLayout = Utils.castView(view, R.id.dev_rent_time, "field 'mDevRentTimeLayout'", DateRelativeLayout.class);
    devRentTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Two ids are involved: the container dev_location_layout is bound as a plain View, and the
    // text field inside it, dev_location, is bound separately as an EditText.
    target.mDevLocationLayout = Utils.findRequiredView(source, R.id.dev_location_layout, "field 'mDevLocationLayout'");
    target.etDevLocation = Utils.findRequiredViewAsType(source, R.id.dev_location, "field 'etDevLocation'", EditText.class);
    target.mDevHoursLayout = Utils.findRequiredViewAsType(source, R.id.device_hours, "field 'mDevHoursLayout'", InputRelativeLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCheckItemContainerLayout = Utils.findRequiredViewAsType(source, R.id.checkitem_container_layout, "field 'mCheckItemContainerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Called after the target has been saved locally, because the base unbind may clear
    // this.target.
    super.unbind();

    target.mFactoryCodeLayout = null;
    target.mCategoryLayout = null;
    target.mDevEnterTimeLayout = null;
    target.mDevRentTimeLayout = null;
    target.mDevLocationLayout = null;
    target.etDevLocation = null;
    target.mDevHoursLayout = null;
    target.etRemark = null;
    target.tvSubmit = null;
    target.mRecyclerView = null;
    target.mCheckItemContainerLayout = null;

    // Listener removal uses this binding's own view references, since the target's fields were
    // already set to null above.
    devEnterTimeView.setOnClickListener(null);
    devEnterTimeView = null;
    devRentTimeView.setOnClickListener(null);
    devRentTimeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
