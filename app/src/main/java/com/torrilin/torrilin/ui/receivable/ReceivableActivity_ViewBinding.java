/*
 * Binds ReceivableActivity's layout views to its fields and routes clicks on four of them to
 * onViewClicked, then undoes all of that in unbind. The constructor first lets the base title
 * binding run, then looks up each view by id in source. A view that is absent or of the wrong type
 * fails the lookup with the quoted field name in the message. The four clickable views are also
 * kept in private fields here, so unbind can still detach their listeners after the target's typed
 * fields have been nulled.
 */
package com.torrilin.torrilin.ui.receivable;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseTitleActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.RemarkLayout;

public class ReceivableActivity_ViewBinding<T extends ReceivableActivity>
        extends BaseTitleActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the click listener; the target's typed field for the same
     * view is cleared separately.
     */
    private View layoutFixTypeView;
    private View layoutFixDetailView;
    private View layoutSelectDevView;
    private View tvConfirmView;

    @UiThread
    public ReceivableActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.layoutReceivableCode = Utils.findRequiredViewAsType(source,
                R.id.layout_receivable_code, "field 'layoutReceivableCode'",
                ItemLayout.class);
        target.layoutCustomerName = Utils.findRequiredViewAsType(source,
                R.id.layout_customer_name, "field 'layoutCustomerName'", ItemLayout.class);
        target.layoutOrderCode = Utils.findRequiredViewAsType(source,
                R.id.layout_order_code, "field 'layoutOrderCode'", ItemLayout.class);
        // The untyped View is looked up first because it is needed twice: once to cast into the
        // field and once to attach the listener.
        View view = Utils.findRequiredView(source, R.id.layout_fix_type,
                "field 'layoutFixType' and method 'onViewClicked'");
        target.layoutFixType = Utils.castView(view, R.id.layout_fix_type,
                "field 'layoutFixType'",
                ItemLayout.class);
        layoutFixTypeView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views call the same onViewClicked; the activity tells them
                // apart by the id of the view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_fix_detail,
                "field 'layoutFixDetail' and method 'onViewClicked'");
        target.layoutFixDetail = Utils.castView(view, R.id.layout_fix_detail,
                "field 'layoutFixDetail'",
                ItemLayout.class);
        layoutFixDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_select_dev,
                "field 'layoutSelectDev' and method 'onViewClicked'");
        target.layoutSelectDev = Utils.castView(view, R.id.layout_select_dev,
                "field 'layoutSelectDev'",
                ItemLayout.class);
        layoutSelectDevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutReceive = Utils.findRequiredViewAsType(source,
                R.id.layout_receive, "field 'layoutReceive'",
                ItemLayout.class);
        target.layoutCharge = Utils.findRequiredViewAsType(source,
                R.id.layout_charge, "field 'layoutCharge'",
                ItemLayout.class);
        target.layoutBondSum = Utils.findRequiredViewAsType(source,
                R.id.layout_bond_sum, "field 'layoutBondSum'",
                ItemLayout.class);
        target.layoutFixSum = Utils.findRequiredViewAsType(source,
                R.id.layout_fix_sum, "field 'layoutFixSum'",
                ItemLayout.class);
        target.layoutReason = Utils.findRequiredViewAsType(source,
                R.id.layout_reason, "field 'layoutReason'",
                RemarkLayout.class);
        target.bottomButtonLayout = Utils.findRequiredViewAsType(source,
                R.id.bottom_button_layout, "field 'bottomButtonLayout'", LinearLayout.class);
        // Unlike the ItemLayout rows, the confirm view is cast to a plain TextView.
        view = Utils.findRequiredView(source, R.id.tv_confirm,
                "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'",
                TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The ivStatus field is bound to the iv_approve_status id, so renaming either the field or
        // the layout id means updating this lookup.
        target.ivStatus = Utils.findRequiredViewAsType(source,
                R.id.iv_approve_status, "field 'ivStatus'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        // Taking a local copy before super.unbind() keeps the target's fields reachable, whatever
        // the base unbind does to its own reference.
        T target = this.target;

        super.unbind();
        target.layoutReceivableCode = null;
        target.layoutCustomerName = null;
        target.layoutOrderCode = null;
        target.layoutFixType = null;
        target.layoutFixDetail = null;
        target.layoutSelectDev = null;
        target.layoutReceive = null;
        target.layoutCharge = null;
        target.layoutBondSum = null;
        target.layoutFixSum = null;
        target.layoutReason = null;
        target.bottomButtonLayout = null;
        target.tvConfirm = null;
        target.ivStatus = null;

        // Clearing each listener drops the view's link back to the activity through the anonymous
        // listener; only after that is the saved view reference nulled.
        layoutFixTypeView.setOnClickListener(null);
        layoutFixTypeView = null;
        layoutFixDetailView.setOnClickListener(null);
        layoutFixDetailView = null;
        layoutSelectDevView.setOnClickListener(null);
        layoutSelectDevView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
