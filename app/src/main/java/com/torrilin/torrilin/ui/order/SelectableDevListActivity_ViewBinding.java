/*
 * Connects SelectableDevListActivity's bound fields and its click handler to views inside source.
 * The constructor looks up each required view by id and casts it to the declared field type. It
 * also routes clicks on tv_confirm to onViewClicked through a DebouncingOnClickListener. unbind
 * reverses this by nulling the three view fields and removing the listener from the confirm view.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class SelectableDevListActivity_ViewBinding<T extends SelectableDevListActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Keeps the confirm view so unbind can detach its click listener after the fields are cleared.
     */
    private View view2131296485;

    @UiThread
    public SelectableDevListActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
        // The confirm view is fetched once and reused both for the typed mTvConfirm field and for
        // the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        view2131296485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.mRecyclerView = null;
        target.mMultiStateView = null;
        target.mTvConfirm = null;

        // Removing the listener drops the anonymous listener's reference to the target activity.
        view2131296485.setOnClickListener(null);
        view2131296485 = null;
    }
}
