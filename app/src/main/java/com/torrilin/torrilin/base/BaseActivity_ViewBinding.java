/*
 * Finds the toolbar views under source by id and stores them in the target activity's fields. Each
 * lookup is optional, so a layout without one of these ids leaves that field null instead of
 * failing, and code using these fields must check for null. unbind clears the fields and the
 * target, and a second call throws.
 */
package com.torrilin.torrilin.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // An optional lookup returns null for an absent id, so activities with no toolbar still bind.
    target.toolbarBack = Utils.findOptionalViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.toolbarView = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.toolbarTitleView = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleView'", TextView.class);
    target.toolbarHome = Utils.findOptionalViewAsType(source, R.id.toolbar_home, "field 'toolbarHome'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBack = null;
    target.toolbarView = null;
    target.toolbarTitleView = null;
    target.toolbarHome = null;

    this.target = null;
  }
}
