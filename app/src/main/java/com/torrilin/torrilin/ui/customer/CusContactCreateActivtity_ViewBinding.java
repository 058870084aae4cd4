/*
 * Attaches CusContactCreateActivtity to its layout. Seven views are stored on the target by id,
 * including a ShowRelativeLayout customer row and the birth calendar icon and text. The
 * layout_birth row and tv_submit forward clicks to target.onViewClicked(View). unbind() runs the
 * base unbind first, then clears the target's fields and detaches both listeners.
 */
package com.torrilin.torrilin.ui.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;

public class CusContactCreateActivtity_ViewBinding<T extends CusContactCreateActivtity> extends BaseActivity_ViewBinding<T> {
  /**
   * Only views with a click handler are kept here; plain field views are reached through the
   * target when clearing.
   */
  private View layoutBirthView;

  private View tvSubmitView;

  @UiThread
  public CusContactCreateActivtity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // A missing id, or a view of another class, makes this throw IllegalStateException with the
    // quoted field name in its message.
    target.layoutCustomerName = Utils.findRequiredViewAsType(source, R.id.layout_customer_name, "field 'layoutCustomerName'", ShowRelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.etDesp = Utils.findRequiredViewAsType(source, R.id.et_desp, "field 'etDesp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_birth, "method 'onViewClicked'");
    layoutBirthView = view;
    // The anonymous listener holds the activity through target until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    T target = this.target;

    // Base cleanup runs first; target was saved above so the fields below can still be reached.
    super.unbind();

    target.layoutCustomerName = null;
    target.etName = null;
    target.etPhone = null;
    target.etJob = null;
    target.ivCalendar = null;
    target.tvBirth = null;
    target.etDesp = null;

    layoutBirthView.setOnClickListener(null);
    layoutBirthView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
