/*
 * Binds the device search screen's views onto a SearchDevActivity. Clicks on the confirm text, the
 * scan icon, the toolbar back and the search icon all go to its onViewClicked, which has to tell
 * them apart by the view it receives. unbind clears the four target fields and removes the four
 * listeners.
 */
package com.torrilin.torrilin.ui.salebt;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class SearchDevActivity_ViewBinding<T extends SearchDevActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These four fields hold the clickable views so unbind can detach their listeners.
   * view2131296617 and view2131296485 have no matching field in the target.
   */
  private View view2131297675;

  private View view2131297676;

  private View view2131296617;

  private View view2131296485;

  @UiThread
  public SearchDevActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view2131297675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    view2131297676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    // toolbar_back and iv_search are looked up only for their clicks, so the description names
    // just the method. A missing id still throws while the binding is being built.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view2131296617 = view;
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
    // target is read before super.unbind() so its four fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.mTvConfirm = null;
    target.ivScan = null;
    target.mRecyclerView = null;
    target.mMultiStateView = null;

    view2131297675.setOnClickListener(null);
    view2131297675 = null;
    view2131297676.setOnClickListener(null);
    view2131297676 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
