/*
 * Binds the device enter/exit detail screen. The multi-state view, recycler view and accept/refuse
 * container are stored as fields. tv_more and the update, assign, accept, reject and submit
 * buttons are each stored and given a debounced listener that forwards the clicked view to
 * onViewClicked(View). Six listener views are held in this binding so unbind can clear the nine
 * target fields and then remove each listener.
 */
package com.torrilin.torrilin.ui.enterexit;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class DevEnterExitDetailActivity_ViewBinding<T extends DevEnterExitDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the tv_more view, kept so unbind can remove its listener.
   */
  private View view2131297674;

  private View btUpdateView;

  private View btAssignView;

  private View btAcceptView;

  private View btRejectView;

  private View btSubmitView;

  @UiThread
  public DevEnterExitDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mMultistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'mMultistateview'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView returns the view untyped, so mAcceptRefuseLayout can be any View; nothing
    // is checked beyond the id being present.
    target.mAcceptRefuseLayout = Utils.findRequiredView(source, R.id.accept_refuse, "field 'mAcceptRefuseLayout'");
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'moreTv' and method 'onViewClicked'");
    // Cast to TextView; a layout that uses another widget type for tv_more fails here with a
    // message naming moreTv.
    target.moreTv = Utils.castView(view, R.id.tv_more, "field 'moreTv'", TextView.class);
    view2131297674 = view;
    // All six listeners call the same handler; the debouncing base ignores a second click that
    // arrives before the first is handled, so a quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update, "field 'mBtUpdate' and method 'onViewClicked'");
    target.mBtUpdate = Utils.castView(view, R.id.bt_update, "field 'mBtUpdate'", Button.class);
    btUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_assign, "field 'mBtAssign' and method 'onViewClicked'");
    target.mBtAssign = Utils.castView(view, R.id.bt_assign, "field 'mBtAssign'", Button.class);
    btAssignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_accept, "field 'mBtAccept' and method 'onViewClicked'");
    target.mBtAccept = Utils.castView(view, R.id.bt_accept, "field 'mBtAccept'", Button.class);
    btAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reject, "field 'mBtReject' and method 'onViewClicked'");
    target.mBtReject = Utils.castView(view, R.id.bt_reject, "field 'mBtReject'", Button.class);
    btRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the clears below still have a target.
    T target = this.target;

    super.unbind();

    target.mMultistateview = null;
    target.mRecyclerView = null;
    target.mAcceptRefuseLayout = null;
    target.moreTv = null;
    target.mBtUpdate = null;
    target.mBtAssign = null;
    target.mBtAccept = null;
    target.mBtReject = null;
    target.mBtSubmit = null;

    // Each stored view loses its listener before the reference is dropped; these fields are null
    // afterwards, so unbind runs once.
    view2131297674.setOnClickListener(null);
    view2131297674 = null;
    btUpdateView.setOnClickListener(null);
    btUpdateView = null;
    btAssignView.setOnClickListener(null);
    btAssignView = null;
    btAcceptView.setOnClickListener(null);
    btAcceptView = null;
    btRejectView.setOnClickListener(null);
    btRejectView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
