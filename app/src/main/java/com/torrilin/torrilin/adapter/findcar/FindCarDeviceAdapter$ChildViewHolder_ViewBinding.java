/*
 * Binds the seven text views of a find-car child row into a ChildViewHolder's fields by resource
 * id, and clears them again on unbind. The constructor looks up each id inside the given row view
 * and casts it to TextView, with the field name passed along for error messages. unbind nulls
 * every field and the stored target, so a second call throws IllegalStateException.
 */
package com.torrilin.torrilin.adapter.findcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;

public class FindCarDeviceAdapter$ChildViewHolder_ViewBinding<T extends FindCarDeviceAdapter.ChildViewHolder> implements Unbinder {
        /**
         * Becomes null after unbind; the check at the start of unbind relies on this to detect a
         * repeated call.
         */
        protected T target;

        @UiThread
        public FindCarDeviceAdapter$ChildViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.identityText = Utils.findRequiredViewAsType(source, R.id.identity_text, "field 'identityText'", TextView.class);
        target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
        target.selfidentityTv = Utils.findRequiredViewAsType(source, R.id.selfidentity_tv, "field 'selfidentityTv'", TextView.class);
        target.modelTv = Utils.findRequiredViewAsType(source, R.id.model_tv, "field 'modelTv'", TextView.class);
        target.rentstatusTv = Utils.findRequiredViewAsType(source, R.id.rentstatus_tv, "field 'rentstatusTv'", TextView.class);
        target.navigationTv = Utils.findRequiredViewAsType(source, R.id.navigation_tv, "field 'navigationTv'", TextView.class);
        target.gpsTimeTv = Utils.findRequiredViewAsType(source, R.id.gps_time_tv, "field 'gpsTimeTv'", TextView.class);
        }

        @Override
        @CallSuper
        public void unbind() {
        T target = this.target;
        // Reading the field into a local first lets the fields be cleared before target itself is
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.identityText = null;
        target.distanceTv = null;
        target.selfidentityTv = null;
        target.modelTv = null;
        target.rentstatusTv = null;
        target.navigationTv = null;
        target.gpsTimeTv = null;

        this.target = null;
        }
}
