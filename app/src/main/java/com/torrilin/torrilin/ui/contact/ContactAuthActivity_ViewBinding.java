/*
 * Binds ContactAuthActivity's views on top of the base class binding. The four fields are looked
 * up by id and cast to their types. The submit button and both photo buttons send their clicks to
 * onViewClicked, which tells them apart by view id. Those three views are kept in fields only so
 * unbind can remove their listeners. unbind captures the target before the base unbind runs, then
 * nulls its view fields and detaches each listener, releasing the views.
 */
package com.torrilin.torrilin.ui.contact;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class ContactAuthActivity_ViewBinding<T extends ContactAuthActivity> extends BaseActivity_ViewBinding<T> {
  private View btnSubmitView;

  private View ivPhotoView;

  private View ivPhotoBackView;

  @UiThread
  public ContactAuthActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // name is used in that error message.
    target.ivIdCard = Utils.findRequiredViewAsType(source, R.id.iv_id_card, "field 'ivIdCard'", ImageView.class);
    target.ivIdCardBack = Utils.findRequiredViewAsType(source, R.id.iv_id_card_back, "field 'ivIdCardBack'", ImageView.class);
    target.layoutContactName = Utils.findRequiredViewAsType(source, R.id.layout_contact_name, "field 'layoutContactName'", ItemLayout.class);
    target.layoutContactId = Utils.findRequiredViewAsType(source, R.id.layout_contact_id, "field 'layoutContactId'", ItemLayout.class);
    View view;
    // Lookup fails the same way if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "method 'onViewClicked'");
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_back, "method 'onViewClicked'");
    ivPhotoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Cleared after the base unbind so the activity no longer holds its views.
    target.ivIdCard = null;
    target.ivIdCardBack = null;
    target.layoutContactName = null;
    target.layoutContactId = null;

    // Each listener is removed before the field is cleared, as the listener holds the target.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    ivPhotoBackView.setOnClickListener(null);
    ivPhotoBackView = null;
  }
}
