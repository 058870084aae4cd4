/*
 * Binds a find-car group header's views into a ParentViewHolder: the name and radius texts, the
 * expand arrow image, and two spacer views. unbind clears all five fields and the stored target,
 * and a second call throws IllegalStateException.
 */
package com.torrilin.torrilin.adapter.findcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;

public class FindCarDeviceAdapter$ParentViewHolder_ViewBinding<T extends FindCarDeviceAdapter.ParentViewHolder> implements Unbinder {
        protected T target;

        @UiThread
        public FindCarDeviceAdapter$ParentViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.groupnameText = Utils.findRequiredViewAsType(source, R.id.groupname_text, "field 'groupnameText'", TextView.class);
        target.radiusTv = Utils.findRequiredViewAsType(source, R.id.radius_tv, "field 'radiusTv'", TextView.class);
        target.spreadImg = Utils.findRequiredViewAsType(source, R.id.spread_img, "field 'spreadImg'", ImageView.class);
        // The spacers use findRequiredView, which returns a plain View, matching the untyped
        // topView and bottomView fields, so no cast is needed.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
        }

        @Override
        @CallSuper
        public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.groupnameText = null;
        target.radiusTv = null;
        target.spreadImg = null;
        target.topView = null;
        target.bottomView = null;

        this.target = null;
        }
}
