/*
 * Connects the activity's layout views to its fields and sends their clicks to the activity. The
 * constructor looks up each required view by id, casts it to the field's type, and gives the
 * chooser row and the message text debouncing click listeners that both call the activity's
 * OnClick. unbind undoes this by clearing the fields and removing the listeners.
 */
package com.torrilin.torrilin.ui.web;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class ElectronTagWebActivity_ViewBinding<T extends ElectronTagWebActivity> extends BaseActivity_ViewBinding<T> {
  private View chooseRlView;

  private View msgTvView;

  @UiThread
  public ElectronTagWebActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.webviewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webviewContainer'", ObservableWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.choose_rl, "field 'chooseRl' and method 'OnClick'");
    target.chooseRl = Utils.castView(view, R.id.choose_rl, "field 'chooseRl'", RelativeLayout.class);
    chooseRlView = view;
    // The debouncing listener ignores a tap that arrives right after another one, so a quick
    // double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_tv, "field 'msgTv' and method 'OnClick'");
    target.msgTv = Utils.castView(view, R.id.msg_tv, "field 'msgTv'", TextView.class);
    msgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.chooseTv = Utils.findRequiredViewAsType(source, R.id.choose_tv, "field 'chooseTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = (T) this.target;
    super.unbind();

    target.webviewContainer = null;
    target.chooseRl = null;
    target.msgTv = null;
    target.bottomLl = null;
    target.chooseTv = null;

    // The two view references are kept only so unbind can remove their listeners; clearing the
    // listeners and references lets the views and the activity be garbage-collected.
    chooseRlView.setOnClickListener(null);
    chooseRlView = null;
    msgTvView.setOnClickListener(null);
    msgTvView = null;
  }
}
