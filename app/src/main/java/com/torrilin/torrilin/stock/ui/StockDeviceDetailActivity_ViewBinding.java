/*
 * Looks up the device detail screen's header views and vertical tab layout by id and stores them
 * on the target StockDeviceDetailActivity. Any missing id makes the constructor fail. unbind()
 * nulls every field it set. No click listeners are bound here, because the activity attaches its
 * own in initView.
 */
package com.torrilin.torrilin.stock.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class StockDeviceDetailActivity_ViewBinding<T extends StockDeviceDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public StockDeviceDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.codeTextview = Utils.findRequiredViewAsType(source, R.id.code_textview, "field 'codeTextview'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.mViewStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'mViewStatus'", TextView.class);
    target.ivDeviceLogo = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDeviceLogo'", ImageView.class);
    target.mVerticalTabLayout = Utils.findRequiredViewAsType(source, R.id.vertical_tab_layout, "field 'mVerticalTabLayout'", VerticalTabLayout.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind(), so all six fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.titleTextview = null;
    target.codeTextview = null;
    target.tvMore = null;
    target.mViewStatus = null;
    target.ivDeviceLogo = null;
    target.mVerticalTabLayout = null;
  }
}
