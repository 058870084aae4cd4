/*
 * Connects CustomerListActivity's four views to its fields after the base binding has run, and
 * clears them again on unbind.
 */
package com.torrilin.torrilin.ui.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

public class CustomerListActivity_ViewBinding<T extends CustomerListActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public CustomerListActivity_ViewBinding(T target, View source) {
        super(target, source);
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, and its message names the field.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MainViewPager.class);

        target.ivContactCreate = Utils.findRequiredViewAsType(source, R.id.iv_contact_create, "field 'ivContactCreate'", ImageView.class);
        target.ivContactSearch = Utils.findRequiredViewAsType(source, R.id.iv_contact_search, "field 'ivContactSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the fields can still be
        // cleared even if the base class drops its own reference.
        T target = this.target;
       super.unbind();

        target.mTabLayout = null;
        target.mViewPager = null;

        target.ivContactCreate = null;
        target.ivContactSearch = null;


    }
}
