/*
 * Binds the PDF viewer, a WebView and two ImageViews from the source view onto the target
 * activity, after the base activity binding has run. Unbind lets the base class clear its bindings
 * first and then nulls these four fields. No click listeners are wired here.
 */
package com.torrilin.torrilin.ui.pdf;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class PDFViewActivity_ViewBinding<T extends PDFViewActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public PDFViewActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws, naming its field, if the id is missing or the view is not of the class
    // given.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.ivCreate = Utils.findRequiredViewAsType(source, R.id.iv_contact_create, "field 'ivCreate'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_contact_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind(), so the fields below are cleared on the object
    // held at entry.
    T target = this.target;

    super.unbind();

    target.pdfView = null;
    target.webview = null;
    target.ivCreate = null;
    target.ivSearch = null;
  }
}
