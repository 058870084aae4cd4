/*
 * Connects ProjectListActivtity's four @BindView fields to views in the given root and clears them
 * again on unbind. The constructor first lets BaseActivity_ViewBinding bind its own views, then
 * looks up each id with findRequiredViewAsType, which fails if the view is absent or of another
 * type.
 */
package com.torrilin.torrilin.ui.project;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

public class ProjectListActivtity_ViewBinding<T extends ProjectListActivtity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public ProjectListActivtity_ViewBinding(T target, View source) {
        super(target, source);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_project_filter, "field 'mTabLayout'", CommonTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_project_list, "field 'mViewPager'", MainViewPager.class);
        target.ivContactCreate = Utils.findRequiredViewAsType(source, R.id.iv_contact_create, "field 'ivContactCreate'", ImageView.class);
        target.ivContactSearch = Utils.findRequiredViewAsType(source, R.id.iv_contact_search, "field 'ivContactSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local before super.unbind(), so clearing the fields below does
        // not depend on what the base class does with this.target.
        T target = this.target;
        super.unbind();

        target.mTabLayout = null;
        target.mViewPager = null;
        target.ivContactCreate = null;
        target.ivContactSearch = null;
    }
}
