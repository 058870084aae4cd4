/*
 * Binds the activity's three view fields to views found by id under the given root view, after the
 * base binding runs, and clears them again on unbind. findRequiredViewAsType fails when an id is
 * missing or its view has another type, naming the field in the message.
 */
package com.torrilin.torrilin.stock.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StockDeviceLockListActivity_ViewBinding<T extends StockDeviceLockListActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public StockDeviceLockListActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", PtrClassicFrameLayout.class);
        target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.msv_state, "field 'mMultiStateView'", MultiStateView.class);
        target.mRecyclerLockedDevice = Utils.findRequiredViewAsType(source, R.id.recycler_locked_device, "field 'mRecyclerLockedDevice'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Keeps a local reference to the target so its fields can still be nulled after
        // super.unbind.
        T target = this.target;

        super.unbind();
        target.mRefreshLayout = null;
        target.mMultiStateView = null;
        target.mRecyclerLockedDevice = null;
    }
}
