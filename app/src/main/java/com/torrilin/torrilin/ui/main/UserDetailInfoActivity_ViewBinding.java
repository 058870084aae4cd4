/*
 * Binds the five profile text views of UserDetailInfoActivity and nulls them on unbind after the
 * base binding's own teardown; no click handlers are wired.
 */
package com.torrilin.torrilin.ui.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class UserDetailInfoActivity_ViewBinding<T extends UserDetailInfoActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public UserDetailInfoActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each field is required: a missing id or a view that is not a TextView throws
    // IllegalStateException during construction, naming the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvDepart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'tvDepart'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the nulling below acts on the same activity.
    T target = this.target;

    super.unbind();

    target.tvName = null;
    target.tvGender = null;
    target.tvPhone = null;
    target.tvJob = null;
    target.tvDepart = null;
  }
}
