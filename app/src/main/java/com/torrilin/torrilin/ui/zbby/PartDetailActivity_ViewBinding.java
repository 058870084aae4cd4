/*
 * Binds PartDetailActivity's five part rows and its toolbar back button to the activity's fields
 * and its onViewClicked handler. This comes on top of whatever BaseActivity_ViewBinding binds in
 * super. Each lookup is a "required" lookup, which throws if the id is missing from the inflated
 * layout or the view has the wrong type. unbind reverses the work: it nulls the fields and removes
 * the click listener, so the views no longer reach the activity.
 */
package com.torrilin.torrilin.ui.zbby;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class PartDetailActivity_ViewBinding<T extends PartDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the listener it sets.
   */
  private View toolbarBackView;

  @UiThread
  public PartDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.partId = Utils.findRequiredViewAsType(source, R.id.part_id, "field 'partId'", ItemLayout.class);
    target.partName = Utils.findRequiredViewAsType(source, R.id.part_name, "field 'partName'", ItemLayout.class);
    target.partBrand = Utils.findRequiredViewAsType(source, R.id.part_brand, "field 'partBrand'", ItemLayout.class);
    target.partModel = Utils.findRequiredViewAsType(source, R.id.part_model, "field 'partModel'", ItemLayout.class);
    target.partSpec = Utils.findRequiredViewAsType(source, R.id.part_spec, "field 'partSpec'", ItemLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls
    // onViewClicked, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind(), so the clearing below does not depend on
    // what the superclass leaves in this.target.
    T target = this.target;
    super.unbind();
    target.partId = null;
    target.partName = null;
    target.partBrand = null;
    target.partModel = null;
    target.partSpec = null;

    // unbind must run only once, because a second call would find toolbarBackView already null.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
