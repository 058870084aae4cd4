/*
 * Connects FillContractActivity's @BindView fields and @OnClick methods to views inside source for
 * ButterKnife. The constructor runs the superclass binding first. It then looks up each required
 * view by id and casts it to the field's type; the quoted strings name the field and method for
 * ButterKnife's error when a view is missing. The two clickable views are also kept here and get a
 * debouncing listener that forwards to the activity's handler. unbind undoes this in reverse:
 * superclass first, then target fields nulled, then listeners removed and references dropped.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseTitleActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class FillContractActivity_ViewBinding<T extends FillContractActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View layoutContractCodeView;

  private View btnSubmitView;

  @UiThread
  public FillContractActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.llFIllContractInfo = Utils.findRequiredViewAsType(source, R.id.ll_fill_contract_info, "field 'llFIllContractInfo'", LinearLayout.class);
    target.layoutCreator = Utils.findRequiredViewAsType(source, R.id.layout_creator, "field 'layoutCreator'", ItemLayout.class);
    // One lookup serves both the field and the click binding for the contract-code row.
    View view = Utils.findRequiredView(source, R.id.layout_contract_code, "field 'layoutContractCode' and method 'onViewClick'");
    target.layoutContractCode = Utils.castView(view, R.id.layout_contract_code, "field 'layoutContractCode'", ItemLayout.class);
    layoutContractCodeView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.layoutCustomer = Utils.findRequiredViewAsType(source, R.id.layout_customer, "field 'layoutCustomer'", ItemLayout.class);
    target.rlImageFragment = Utils.findRequiredViewAsType(source, R.id.rl_image_fragment, "field 'rlImageFragment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'btnSubmit' and method 'OnViewClick'");
    target.btnSubmit = Utils.castView(view, R.id.button_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The capitalised OnViewClick is the submit handler, separate from onViewClick above.
        target.OnViewClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.bottom_button_layout, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The stored target is cast back to T without a check, which the class's type parameter
    // allows.
    T target = (T) this.target;

    super.unbind();
    target.llFIllContractInfo = null;
    target.layoutCreator = null;
    target.layoutContractCode = null;
    target.layoutCustomer = null;
    target.rlImageFragment = null;
    target.btnSubmit = null;
    target.llBottom = null;

    // The anonymous listeners hold a reference to the activity, so clearing them lets the views
    // stop pointing at it.
    layoutContractCodeView.setOnClickListener(null);
    layoutContractCodeView = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;


  }
}
