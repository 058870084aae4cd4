/*
 * Binds ContactDetailActivtity's views and click handlers to a source view tree and releases them
 * again. The constructor finds each required view by id and casts it to the field's type, then
 * wires tv_more to onIntentCredit and tv_more_operation to onViewClicked through debouncing
 * listeners; unbind nulls the same fields and detaches both listeners.
 */
package com.torrilin.torrilin.ui.contact;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class ContactDetailActivtity_ViewBinding<T extends ContactDetailActivtity> extends BaseActivity_ViewBinding<T> {
  private View tvMoreView;
  private View tvMoreOperationView;

  @UiThread
  public ContactDetailActivtity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvName = Utils.findRequiredViewAsType(source, R.id.layout_contact_name, "field 'tvName'", ItemLayout.class);
    target.tvCustom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tvCustom'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.layout_contact_phone, "field 'tvPhone'", ItemLayout.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvDesp = Utils.findRequiredViewAsType(source, R.id.tv_desp, "field 'tvDesp'", TextView.class);
    target.ivContactAuth = Utils.findRequiredViewAsType(source, R.id.iv_contact_auth, "field 'ivContactAuth'", ImageView.class);
    target.ivPhoneAuth = Utils.findRequiredViewAsType(source, R.id.iv_phone_auth, "field 'ivPhoneAuth'", ImageView.class);
    // tv_more is found once and serves as both the mTvMore field and a click target; the view is
    // kept in tvMoreView so unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onIntentCredit'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    tvMoreView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one double tap does not run
    // onIntentCredit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntentCredit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_operation, "method 'onViewClicked'");
    tvMoreOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before the base unbind runs; then every bound field is nulled and
    // both listeners are removed, so the views no longer reference the activity.
    T target = this.target;
    super.unbind();

    target.tvName = null;
    target.tvCustom = null;
    target.tvPhone = null;
    target.tvJob = null;
    target.tvBirth = null;
    target.tvDesp = null;
    target.ivContactAuth = null;
    target.ivPhoneAuth = null;
    target.mTvMore = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvMoreOperationView.setOnClickListener(null);
    tvMoreOperationView = null;
  }
}
