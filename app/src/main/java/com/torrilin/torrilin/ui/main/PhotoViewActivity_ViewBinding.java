/*
 * Extends the base activity binding to also bind the photo view pager and the "more" label, and
 * clears both on unbind after the base teardown.
 */
package com.torrilin.torrilin.ui.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.viewpager.HackyViewPager;

public class PhotoViewActivity_ViewBinding<T extends PhotoViewActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public PhotoViewActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy is taken before super.unbind(), so the fields below are cleared on the same
    // target whatever the base unbind does to this.target.
    T target = this.target;

    super.unbind();

    target.mViewPager = null;
    target.tvMore = null;
  }
}
