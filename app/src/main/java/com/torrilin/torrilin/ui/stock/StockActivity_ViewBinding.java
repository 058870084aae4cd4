/*
 * Connects StockActivity's view fields and click handlers to an inflated layout, and can later
 * undo that. The constructor looks up each required view by id, casts it to the field's type and
 * hooks the select tab and the map button to onViewClicked and onMapClicked. unbind clears those
 * fields and removes both listeners, so it relies on the constructor having run first.
 */
package com.torrilin.torrilin.ui.stock;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class StockActivity_ViewBinding<T extends StockActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The two views that get click listeners, kept so unbind can detach them.
   */
  private View view2131297031;

  private View view2131296464;

  @UiThread
  public StockActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mDrawerContent = Utils.findRequiredViewAsType(source, R.id.drawer_content, "field 'mDrawerContent'", FrameLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.ingNumTextView = Utils.findRequiredViewAsType(source, R.id.ing_num_textview, "field 'ingNumTextView'", TextView.class);
    target.waitNumTextView = Utils.findRequiredViewAsType(source, R.id.wait_num_textview, "field 'waitNumTextView'", TextView.class);
    target.stopNumTextView = Utils.findRequiredViewAsType(source, R.id.stop_num_textview, "field 'stopNumTextView'", TextView.class);
    target.zbNumTextView = Utils.findRequiredViewAsType(source, R.id.zb_num_textview, "field 'zbNumTextView'", TextView.class);
    target.chaiNumTextView = Utils.findRequiredViewAsType(source, R.id.chai_num_textview, "field 'chaiNumTextView'", TextView.class);
    // findRequiredView fails with the given description if the id is absent, so a layout without
    // select_tab or fab_map cannot be bound.
    view = Utils.findRequiredView(source, R.id.select_tab, "field 'selectTab' and method 'onViewClicked'");
    target.selectTab = Utils.castView(view, R.id.select_tab, "field 'selectTab'", RelativeLayout.class);
    view2131297031 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // opens the drawer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fab_map, "method 'onMapClicked'");
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind(), so the fields below can still be cleared
    // whatever the parent does with its own reference.
    T target = this.target;
    super.unbind();

    target.mDrawerContent = null;
    target.mDrawerLayout = null;
    target.ingNumTextView = null;
    target.waitNumTextView = null;
    target.stopNumTextView = null;
    target.zbNumTextView = null;
    target.chaiNumTextView = null;
    target.selectTab = null;
    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
    target.ivSearch = null;

    // The listeners capture target, so removing them stops the views from holding the activity
    // after unbinding.
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
  }
}
