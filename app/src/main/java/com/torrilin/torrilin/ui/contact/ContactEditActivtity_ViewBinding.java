/*
 * Binds ContactEditActivtity. The job, name, phone, calendar and description views are set on the
 * target by id, and tv_cust_name, layout_birth and tv_submit send clicks to
 * target.onViewClicked(View). tv_cust_name is both a field and a click source, so it is looked up
 * once with findRequiredView and then cast. The other two click sources are held only by this
 * binding.
 */
package com.torrilin.torrilin.ui.contact;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class ContactEditActivtity_ViewBinding<T extends ContactEditActivtity> extends BaseActivity_ViewBinding<T> {
  private View tvCustNameView;

  private View layoutBirthView;

  private View tvSubmitView;

  @UiThread
  public ContactEditActivtity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    target.mItemName = Utils.findRequiredViewAsType(source, R.id.item_contact_name, "field 'mItemName'", ItemLayout.class);
    // Looking up once and then casting keeps the field and the listener on the same view. castView
    // throws IllegalStateException when that view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cust_name, "field 'tvCustName' and method 'onViewClicked'");
    target.tvCustName = Utils.castView(view, R.id.tv_cust_name, "field 'tvCustName'", TextView.class);
    tvCustNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mItemPhone = Utils.findRequiredViewAsType(source, R.id.item_contact_phone, "field 'mItemPhone'", ItemLayout.class);
    target.tvCanlender = Utils.findRequiredViewAsType(source, R.id.tv_canlender, "field 'tvCanlender'", TextView.class);
    // tvDesp is declared as EditText, so the view at tv_desp must be an EditText or binding
    // throws.
    target.tvDesp = Utils.findRequiredViewAsType(source, R.id.tv_desp, "field 'tvDesp'", EditText.class);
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
    T target = this.target;

    super.unbind();

    target.etJob = null;
    target.mItemName = null;
    target.tvCustName = null;
    target.mItemPhone = null;
    target.tvCanlender = null;
    target.tvDesp = null;

    // Listeners are removed before the references are dropped, because nothing here reaches these
    // views afterwards.
    tvCustNameView.setOnClickListener(null);
    tvCustNameView = null;
    layoutBirthView.setOnClickListener(null);
    layoutBirthView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
