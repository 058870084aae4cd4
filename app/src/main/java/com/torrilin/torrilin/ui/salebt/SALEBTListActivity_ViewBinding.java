/*
 * Connects SALEBTListActivity's four view fields to views in its inflated layout, and clears them
 * again. The constructor looks up each view by id after the parent binding has run, and unbind
 * releases them after the parent unbind.
 */
package com.torrilin.torrilin.ui.salebt;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

public class SALEBTListActivity_ViewBinding<T extends SALEBTListActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public SALEBTListActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup requires the id to exist in source and to be of the given class; the quoted
        // field name labels the error when it does not.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MainViewPager.class);
        target.ivCreate = Utils.findRequiredViewAsType(source, R.id.iv_contact_create, "field 'ivCreate'", ImageView.class);
        target.ivContactSearch = Utils.findRequiredViewAsType(source, R.id.iv_contact_search, "field 'ivContactSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind runs, so the fields below are cleared on this
        // target whatever the parent does to its own reference.
        T target = this.target;

        super.unbind();
        target.mTabLayout = null;
        target.mViewPager = null;
        target.ivCreate = null;
        target.ivContactSearch = null;
    }
}
