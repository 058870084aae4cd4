/*
 * Binds ContactContactActivtity's view fields to views found inside the given source view. The
 * constructor first lets BaseActivity_ViewBinding bind its own fields, then looks up the recycler
 * view, the search icon and the multi-state view by id and casts each to its field type.
 * findRequiredViewAsType throws when an id is missing, so the layout must contain all three.
 * unbind keeps its own reference to target across super.unbind() and then sets the three fields to
 * null, so the activity no longer holds the views.
 */
package com.torrilin.torrilin.ui.contact;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class ContactContactActivtity_ViewBinding<T extends ContactContactActivtity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ContactContactActivtity_ViewBinding(T target, View source) {
        super(target, source);

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mTitleSearch'", ImageView.class);
        target.mMultistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'mMultistateview'", MultiStateView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.mRecyclerView = null;
        target.mTitleSearch = null;
        target.mMultistateview = null;
    }
}
