/*
 * Attaches a CommonDictionaryListActivity to its layout. The constructor finds the confirm button,
 * the list and the multi-state view under source and stores them in the target's fields. Clicks on
 * the confirm button go through a debouncing listener to onViewClicked. unbind undoes this by
 * nulling those fields and removing that listener.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class CommonDictionaryListActivity_ViewBinding<T extends CommonDictionaryListActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listener after the target's button field is cleared.
   */
  private View view2131296485;

  @UiThread
  public CommonDictionaryListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mBtConfirm' and method 'onViewClicked'");
    target.mBtConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mBtConfirm'", Button.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'mMultistateview'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind so this method still holds the target whatever the base unbind does
    // with its own reference.
    T target = this.target;
    super.unbind();

    target.mBtConfirm = null;
    target.mRecyclerView = null;
    target.mMultistateview = null;

    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
