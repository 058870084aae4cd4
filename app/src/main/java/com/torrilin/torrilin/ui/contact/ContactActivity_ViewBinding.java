/*
 * Binds ContactActivity's seven @BindView fields to views from its layout and clears them on
 * unbind. The constructor first lets the base class bind its own views, then finds each id in the
 * source view. unbind saves the target, unbinds the base, then nulls every field so the activity
 * drops its view references.
 */
package com.torrilin.torrilin.ui.contact;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.util.index.IndexBar.widget.IndexBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ContactActivity_ViewBinding<T extends ContactActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ContactActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // a layout change that drops or retypes one of these views fails here, at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
        target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
        target.mMultistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'mMultistateview'", MultiStateView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.ivContactCreate = Utils.findRequiredViewAsType(source, R.id.iv_contact_create, "field 'ivContactCreate'", ImageView.class);
        target.ivContactSearch = Utils.findRequiredViewAsType(source, R.id.iv_contact_search, "field 'ivContactSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mRecyclerView = null;
        target.mIndexBar = null;
        target.tvSideBarHint = null;
        target.mMultistateview = null;
        target.mRefresh = null;
        target.ivContactCreate = null;
        target.ivContactSearch = null;
    }
}
