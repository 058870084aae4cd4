/*
 * Butter Knife binding for DeviceDetailActivity: the constructor looks up six views by id and
 * stores them in the activity's fields, and unbind clears them again. The base binding handles the
 * inherited views in both directions.
 */
package com.torrilin.torrilin.ui.stock;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class DeviceDetailActivity_ViewBinding<T extends DeviceDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DeviceDetailActivity_ViewBinding(T target, View source) {
    // The base binding runs first, so inherited views are set before this class's own lookups.
    super(target, source);

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class. A layout missing any of these six ids fails here, before initView runs.
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.codeTextview = Utils.findRequiredViewAsType(source, R.id.code_textview, "field 'codeTextview'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.mViewStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'mViewStatus'", TextView.class);
    target.ivDeviceLogo = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDeviceLogo'", ImageView.class);
    target.mVerticalTabLayout = Utils.findRequiredViewAsType(source, R.id.vertical_tab_layout, "field 'mVerticalTabLayout'", VerticalTabLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind() so these fields can still be cleared after the base
    // binding releases its own references.
    T target = this.target;
    super.unbind();

    // Nulling drops the activity's hold on the view hierarchy; any use of these fields after
    // unbind hits null.
    target.titleTextview = null;
    target.codeTextview = null;
    target.tvMore = null;
    target.mViewStatus = null;
    target.ivDeviceLogo = null;
    target.mVerticalTabLayout = null;
  }
}
