/*
 * Binds the upload-contract screen's views onto the target activity, adding to whatever the base
 * activity binding sets up. Clicks on the contract status row, the submit button and the
 * add-sign-person button are all routed to the target's single onViewClicked method. Each
 * clickable view is also kept in a field of this binding so that unbind can remove its listener.
 * Unbind first lets the base class clear its own bindings, then nulls the six view fields on the
 * target and detaches the three listeners.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class UploadContractActivtity_ViewBinding<T extends UploadContractActivtity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the status row so unbind can remove its click listener.
   */
  private View layoutContractStatusView;

  private View view2131297668;

  /**
   * The add-sign-person button has no field on the target, so this is the only reference unbind
   * can use to detach its listener.
   */
  private View buttonAddSignPersonView;

  @UiThread
  public UploadContractActivtity_ViewBinding(final T target, View source) {
    // The base binding runs first, so its views are in place before this screen's views are bound.
    super(target, source);

    View view;
    // The row is fetched as a plain View so the same reference can feed the typed field, the field
    // kept here and the listener; the description names the field and the method for the error
    // thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.layout_contract_status, "field 'mContractStatusLayout' and method 'onViewClicked'");
    // castView throws if the found view is not an ItemLayout.
    target.mContractStatusLayout = Utils.castView(view, R.id.layout_contract_status, "field 'mContractStatusLayout'", ItemLayout.class);
    layoutContractStatusView = view;
    // All three listeners pass the clicked view to the same onViewClicked, so the target has to
    // tell them apart by view id; the debouncing listener drops rapid repeat clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mContractFileLayout = Utils.findRequiredViewAsType(source, R.id.layout_contract_file, "field 'mContractFileLayout'", ItemLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131297668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAccountLayout = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mAccountLayout'", ItemLayout.class);
    target.mSignPersonContainer = Utils.findRequiredViewAsType(source, R.id.layout_sign_person_container, "field 'mSignPersonContainer'", LinearLayout.class);
    // Only the click method is bound here, so no target field receives this button.
    view = Utils.findRequiredView(source, R.id.button_add_sign_person, "method 'onViewClicked'");
    buttonAddSignPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the clearing below uses the
    // reference held on entry, whatever the base call does to the field.
    T target = this.target;

    super.unbind();

    target.mContractStatusLayout = null;
    target.mContractFileLayout = null;
    target.recyclerView = null;
    target.submitButton = null;
    target.mAccountLayout = null;
    target.mSignPersonContainer = null;

    // Each anonymous listener holds the target, so detaching it stops the views from keeping a
    // reference back to the activity.
    layoutContractStatusView.setOnClickListener(null);
    layoutContractStatusView = null;
    view2131297668.setOnClickListener(null);
    view2131297668 = null;
    buttonAddSignPersonView.setOnClickListener(null);
    buttonAddSignPersonView = null;
  }
}
