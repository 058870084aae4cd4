/*
 * Binds the activity's RecyclerView field to the view with id recycler_view on construction and
 * nulls that field on unbind, after the base binding's own unbind has run.
 */
package com.torrilin.torrilin.ui.transfer;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

public class TransferDetailMoreActivity_ViewBinding<T extends TransferDetailMoreActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public TransferDetailMoreActivity_ViewBinding(T target, View source) {
        super(target, source);
        // Throws if recycler_view is missing or is not a RecyclerView; the quoted field name
        // appears in that error.
        target.rvDevices = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvDevices'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind() so the field can still be cleared after the base
        // class has run.
        TransferDetailMoreActivity target = (TransferDetailMoreActivity) this.target;

        super.unbind();
        target.rvDevices = null;
    }
}
