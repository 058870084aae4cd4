/*
 * Connects ProjectListFragment's five @BindView fields to views under the given root and clears
 * them on unbind. Each lookup uses findRequiredViewAsType, which fails at bind time when an id is
 * missing from the layout or has a different view type, so the layout and these fields must stay
 * in step.
 */
package com.torrilin.torrilin.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.util.index.IndexBar.widget.IndexBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ProjectListFragment_ViewBinding<T extends ProjectListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ProjectListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_project_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.ib_project, "field 'mIndexBar'", IndexBar.class);
        target.mSidebarHint = Utils.findRequiredViewAsType(source, R.id.tv_sidebar_hint, "field 'mSidebarHint'", TextView.class);
        target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.msv_project_list, "field 'mMultiStateView'", MultiStateView.class);
        target.mPtrLayoutProjectList = Utils.findRequiredViewAsType(source, R.id.ptr_layout_project_list, "field 'mPtrLayoutProjectList'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one ends by setting target to null. Callers
        // must unbind exactly once, and after that the fragment's view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mIndexBar = null;
        target.mSidebarHint = null;
        target.mMultiStateView = null;
        target.mPtrLayoutProjectList = null;

        this.target = null;
    }
}
