/*
 * Wires ContactCreateActivtity's inputs and rows. Seven fields are filled from source by id. The
 * layout_custom_name row, the layout_birth row and tv_submit each forward clicks to
 * target.onViewClicked(View). Those three clickable views have no field on the target, so this
 * class keeps them in order to clear their listeners in unbind().
 */
package com.torrilin.torrilin.ui.contact;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class ContactCreateActivtity_ViewBinding<T extends ContactCreateActivtity> extends BaseActivity_ViewBinding<T> {
  private View layoutCustomNameView;

  private View layoutBirthView;

  private View tvSubmitView;

  @UiThread
  public ContactCreateActivtity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each lookup fails with IllegalStateException if the layout lacks the id or the view is not
    // the stated class, so these ids must match the activity's layout.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.etDesp = Utils.findRequiredViewAsType(source, R.id.et_desp, "field 'etDesp'", EditText.class);
    // Only the method is bound for this id. The handler receives the clicked view, so one
    // onViewClicked serves the customer row, the birth row and submit.
    view = Utils.findRequiredView(source, R.id.layout_custom_name, "method 'onViewClicked'");
    layoutCustomNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_birth, "method 'onViewClicked'");
    layoutBirthView = view;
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
    // Read before super.unbind(), so the fields can still be cleared through it afterwards.
    T target = this.target;

    super.unbind();

    target.etName = null;
    target.ivArrow = null;
    target.tvCustomerName = null;
    target.etPhone = null;
    target.etJob = null;
    target.tvBirth = null;
    target.etDesp = null;

    // Each held view loses its listener and then its reference, so nothing here keeps the views or
    // the activity reachable.
    layoutCustomNameView.setOnClickListener(null);
    layoutCustomNameView = null;
    layoutBirthView.setOnClickListener(null);
    layoutBirthView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
