/*
 * Binds the search screen's views onto a SearchActivity and hooks six clickable views to three of
 * its methods. The scan icon goes to onScanClick, the customer info icon to navigateCustomerInfo,
 * and the search icon, toolbar back, back icon and cancel text to onViewClicked. Each clickable
 * view is also kept in a field here, so unbind can remove its listener after the base unbind has
 * run and the nine target fields have been cleared.
 */
package com.torrilin.torrilin.ui.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class SearchActivity_ViewBinding<T extends SearchActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These six fields, named and numbered alike, are used only to remove listeners in unbind. Three
   * of the views (toolbar back, back icon and cancel text) have no field in the target.
   */
  private View view2131297676;

  private View view2131296485;

  private View view2131296617;

  private View ivBackView;

  private View tvCancelView;

  private View ivCustomerInfoView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mSearchTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'mSearchTitle'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multistate_view, "field 'mMultiStateView'", MultiStateView.class);
    target.mTvProjectPrompt = Utils.findRequiredViewAsType(source, R.id.tv_project_not_contain, "field 'mTvProjectPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mViewScan' and method 'onScanClick'");
    target.mViewScan = Utils.castView(view, R.id.iv_scan, "field 'mViewScan'", ImageView.class);
    view2131297676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClick(p0);
      }
    });
    // toolbarSearch is bound with no type check, so any view with that id is accepted.
    target.toolbarSearch = Utils.findRequiredView(source, R.id.toolbar_search, "field 'toolbarSearch'");
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Four different views share onViewClicked, so that method must branch on the clicked view.
    // toolbar_back, iv_back and tv_cancel are bound only for their clicks and have no target
    // field.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This icon is the only view routed to navigateCustomerInfo. As with the other listeners, a
    // click landing before the debounce re-enable has run is ignored.
    view = Utils.findRequiredView(source, R.id.iv_customer_info, "method 'navigateCustomerInfo'");
    ivCustomerInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateCustomerInfo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The nine target fields are cleared after the base unbind, then the six listeners, each
    // through the view kept in this binding.
    T target = this.target;

    super.unbind();

    target.mSearchTitle = null;
    target.mRecyclerView = null;
    target.mMultiStateView = null;
    target.mTvProjectPrompt = null;
    target.mViewScan = null;
    target.toolbarSearch = null;
    target.viewSwitcher = null;
    target.ivSearch = null;
    target.tvTitle = null;

    view2131297676.setOnClickListener(null);
    view2131297676 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivCustomerInfoView.setOnClickListener(null);
    ivCustomerInfoView = null;
  }
}
