/*
 * Binds UserFragment's portrait, level button, name and company views, and sends clicks on the
 * user-info, settings and exit rows to one onViewClicked(View). The three row views are kept in
 * fields only so unbind can detach their listeners. unbind clears all of these and may run only
 * once; after it, target is null.
 */
package com.torrilin.torrilin.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;

public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
  protected T target;

  /**
   * The row views stay private to the binding; the fragment itself never receives them.
   */
  private View layoutUserInfoView;

  private View layoutSetView;

  private View layoutExitView;

  @UiThread
  public UserFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivUserPortrait = Utils.findRequiredViewAsType(source, R.id.iv_user_portrait, "field 'ivUserPortrait'", ImageView.class);
    target.btnUserLevel = Utils.findRequiredViewAsType(source, R.id.btn_user_level, "field 'btnUserLevel'", Button.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // All three rows call the same method with the clicked view, which is the only thing telling
    // the rows apart. Each listener is a DebouncingOnClickListener, so a quick double tap is
    // handled once.
    view = Utils.findRequiredView(source, R.id.layout_user_info, "method 'onViewClicked'");
    layoutUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set, "method 'onViewClicked'");
    layoutSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_exit, "method 'onViewClicked'");
    layoutExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing later on the row views, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserPortrait = null;
    target.btnUserLevel = null;
    target.tvUserName = null;
    target.tvCompany = null;

    layoutUserInfoView.setOnClickListener(null);
    layoutUserInfoView = null;
    layoutSetView.setOnClickListener(null);
    layoutSetView = null;
    layoutExitView.setOnClickListener(null);
    layoutExitView = null;

    this.target = null;
  }
}
