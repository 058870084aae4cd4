/*
 * Binds a BillDevListActivity's end-date row, recycler view and confirm text to its fields in
 * addition to the base bindings. The end-date row and the confirm text both forward debounced
 * clicks to onViewClicked(View). Both views are kept in private fields so that unbind() can detach
 * their listeners after the target's three fields are cleared.
 */
package com.torrilin.torrilin.ui.bill;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class BillDevListActivity_ViewBinding<T extends BillDevListActivity> extends BaseActivity_ViewBinding<T> {
  private View layoutBillEndDateView;

  private View view2131297675;

  @UiThread
  public BillDevListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Field names differ from the ids here, for example mEndDateLayout for layout_bill_end_date,
    // so renaming either side means changing this lookup as well.
    view = Utils.findRequiredView(source, R.id.layout_bill_end_date, "field 'mEndDateLayout' and method 'onViewClicked'");
    target.mEndDateLayout = Utils.castView(view, R.id.layout_bill_end_date, "field 'mEndDateLayout'", ItemLayout.class);
    layoutBillEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler view gets no listener; it is only looked up and cast.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view2131297675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    // this.target is read into the local before super.unbind(), and all the nulling below goes
    // through that local.
    super.unbind();

    target.mEndDateLayout = null;
    target.mRecyclerView = null;
    target.mTvConfirm = null;

    layoutBillEndDateView.setOnClickListener(null);
    layoutBillEndDateView = null;
    view2131297675.setOnClickListener(null);
    view2131297675 = null;
  }
}
