package com.torrilin.torrilin.ui.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

/**
 * Connects CustomerAuthActivity's company rows, photo view and confirm text to its fields. Clicks
 * on iv_photo, tv_confirm and btn_submit go to target.onViewClicked(View). iv_photo and tv_confirm
 * are both fields and click sources, while btn_submit has no field and is held only here. unbind()
 * nulls the five fields, then removes all three listeners.
 */
public class CustomerAuthActivity_ViewBinding<T extends CustomerAuthActivity> extends BaseActivity_ViewBinding<T> {
  private View ivPhotoView;

  /**
   * Holds the tv_confirm view, the same object as target.tvConfirm, so its listener can be removed
   * after the field is nulled.
   */
  private View view2131297675;

  private View btnSubmitView;

  @UiThread
  public CustomerAuthActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.layoutCompanyName = Utils.findRequiredViewAsType(source, R.id.layout_company_name, "field 'layoutCompanyName'", ItemLayout.class);
    target.layoutCompanyCode = Utils.findRequiredViewAsType(source, R.id.layout_company_code, "field 'layoutCompanyCode'", ItemLayout.class);
    target.layoutCompanyCorporation = Utils.findRequiredViewAsType(source, R.id.layout_company_corporation, "field 'layoutCompanyCorporation'", ItemLayout.class);
    // The view is fetched once and cast, so the ImageView field and the click listener share one
    // view. castView throws IllegalStateException if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131297675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Saved before super.unbind(), so the fields below are cleared through this reference.
    T target = this.target;

    super.unbind();

    target.layoutCompanyName = null;
    target.layoutCompanyCode = null;
    target.layoutCompanyCorporation = null;
    target.ivPhoto = null;
    target.tvConfirm = null;

    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    view2131297675.setOnClickListener(null);
    view2131297675 = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
