/*
 * Connects the toolbar_back view in DeviceMapActivity's layout to backEvent through a debouncing
 * click listener, after the base binding has run. The view is kept in view2131296617 so unbind can
 * remove the listener and drop the reference. The layout must contain toolbar_back, or the
 * constructor throws.
 */
package com.torrilin.torrilin.ui.stock;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class DeviceMapActivity_ViewBinding<T extends DeviceMapActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131296617;

  @UiThread
  public DeviceMapActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'backEvent'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
