/*
 * Binds the handler device list screen. The recycler view, multi-state view and tv_confirm text
 * become fields of the target. tv_confirm, the toolbar back button, iv_scan and iv_search each get
 * a debounced listener that passes the clicked view to the shared onViewClicked(View). The four
 * listener views are held here so unbind can detach them after clearing the three target fields.
 */
package com.torrilin.torrilin.ui.devices;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class HandlerDevListActivity_ViewBinding<T extends HandlerDevListActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The tv_confirm view, held here for listener removal and in the target as mTextView.
   */
  private View view2131297675;

  private View view2131296617;

  /**
   * The iv_scan view, bound only for its click.
   */
  private View view2131297676;

  private View view2131296485;

  @UiThread
  public HandlerDevListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    // tv_confirm is both a field and a click source: it is found untyped, then cast to TextView
    // for mTextView.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTextView' and method 'onViewClicked'");
    target.mTextView = Utils.castView(view, R.id.tv_confirm, "field 'mTextView'", TextView.class);
    view2131297675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view2131297676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the target's three fields can still be cleared.
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mMultiStateView = null;
    target.mTextView = null;

    view2131297675.setOnClickListener(null);
    view2131297675 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131297676.setOnClickListener(null);
    view2131297676 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
