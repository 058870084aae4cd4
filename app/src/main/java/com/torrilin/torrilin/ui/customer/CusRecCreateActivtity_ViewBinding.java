/*
 * Connects the activity's annotated fields and handlers to its inflated views. The constructor
 * looks up each required view by ID, casts it into the matching field and attaches listeners.
 * Touch listeners on the contact and project layouts forward to onViewTouched, and debouncing
 * click listeners on the next-visit date, status, use-date and submit views forward to
 * onViewClicked. Views that carry a listener are also kept in private fields so unbind can detach
 * them. unbind undoes all of this by clearing each target field and listener.
 */
package com.torrilin.torrilin.ui.customer;

import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.DateRelativeLayout;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.SelectRelativeLayout;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;

public class CusRecCreateActivtity_ViewBinding<T extends CusRecCreateActivtity> extends BaseActivity_ViewBinding<T> {

    /**
     * Must run on the UI thread once the layout exists. Every lookup is required: a missing ID or
     * a wrong view type makes the lookup throw, with the quoted description naming the field or
     * method.
     */
    @UiThread
    public CusRecCreateActivtity_ViewBinding(final T target, View source) {
        super(target, source);

        target.layoutCustomer = Utils.findRequiredViewAsType(source, R.id.layout_customer, "field 'layoutCustomer'", ShowRelativeLayout.class);
        target.rbInterview = Utils.findRequiredViewAsType(source, R.id.rb_interview, "field 'rbInterview'", RadioButton.class);
        target.rbDial = Utils.findRequiredViewAsType(source, R.id.rb_dial, "field 'rbDial'", RadioButton.class);
        target.rbInternet = Utils.findRequiredViewAsType(source, R.id.rb_internet, "field 'rbInternet'", RadioButton.class);
        target.rgWay = Utils.findRequiredViewAsType(source, R.id.rg_way, "field 'rgWay'", RadioGroup.class);

        // The contact and project layouts get touch listeners rather than click listeners. They
        // return onViewTouched's result, which is always true, so the layouts take the whole
        // gesture.
        View view1 = Utils.findRequiredView(source, R.id.layout_contact_name, "field 'layoutContactName' and method 'onViewTouched'");
        target.layoutContactName = Utils.castView(view1, R.id.layout_contact_name, "field 'layoutContactName'", SelectRelativeLayout.class);
        layoutContactNameView = view1;
        view1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onViewTouched(v, event);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.layout_project, "field 'layoutProject' and method 'onViewTouched'");
        target.layoutProject = Utils.castView(view3, R.id.layout_project, "field 'layoutProject'", SelectRelativeLayout.class);
        layoutProjectView = view3;
        view3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onViewTouched(v, event);
            }
        });

        target.layoutFollowDate = Utils.findRequiredViewAsType(source, R.id.layout_follow_date, "field 'layoutFollowDate'", ShowRelativeLayout.class);

        View view2 = Utils.findRequiredView(source, R.id.layout_next_visit_date, "field 'layoutNextVisitDate' and method 'onViewClicked'");
        target.layoutNextVisitDate = Utils.castView(view2, R.id.layout_next_visit_date, "field 'layoutNextVisitDate'", DateRelativeLayout.class);
        layoutNextVisitDateView = view2;
        // DebouncingOnClickListener drops further clicks on any debounced view until its reset
        // runs on the main thread, so a quick double tap on submit does not send two requests.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.etDesp = Utils.findRequiredViewAsType(source, R.id.et_desp, "field 'etDesp'", EditText.class);
        target.rgConnectCustomerStatus = Utils.findRequiredViewAsType(source, R.id.rg_connect_customer_status, "field 'rgConnectCustomerStatus'", RadioGroup.class);
        target.rbConnected = Utils.findRequiredViewAsType(source, R.id.rb_connected, "field 'rbConnected'", RadioButton.class);
        target.rbNotConnected = Utils.findRequiredViewAsType(source, R.id.rb_not_connected, "field 'rbNotConnected'", RadioButton.class);

        View view4 = Utils.findRequiredView(source, R.id.layout_status, "field 'layoutStatus' and method 'onViewClicked'");
        target.layoutStatus = Utils.castView(view4, R.id.layout_status, "field 'layoutStatus'", ItemLayout.class);
        layoutStatusView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view5 = Utils.findRequiredView(source, R.id.layout_useDate, "field 'layoutUesDate' and method 'onViewClicked'");
        target.layoutUesDate = Utils.castView(view5, R.id.layout_useDate, "field 'layoutUesDate'", ItemLayout.class);
        layoutUesDateView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.layoutFork = Utils.findRequiredViewAsType(source, R.id.layout_fork, "field 'layoutFork'", ItemLayout.class);
        target.layoutStraight = Utils.findRequiredViewAsType(source, R.id.layout_straight, "field 'layoutStraight'", ItemLayout.class);
        target.layoutCrooked = Utils.findRequiredViewAsType(source, R.id.layout_crooked, "field 'layoutCrooked'", ItemLayout.class);

        // Submit has no field of its own; the view is kept only so its listener can be detached.
        View view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind, so the clearing below does not rely
        // on the inherited field afterwards.
        T target = this.target;

        super.unbind();

        // Clearing the fields releases the activity's view references; any code that reads these
        // fields after unbind gets null.
        target.layoutCustomer = null;
        target.rbInterview = null;
        target.rbDial = null;
        target.rbInternet = null;
        target.rgWay = null;
        target.layoutContactName = null;
        target.layoutProject = null;
        target.layoutFollowDate = null;
        target.layoutNextVisitDate = null;
        target.etDesp = null;
        target.rgConnectCustomerStatus = null;
        target.rbConnected = null;
        target.rbNotConnected = null;
        target.layoutStatus = null;
        target.layoutUesDate = null;
        target.layoutFork = null;
        target.layoutStraight = null;
        target.layoutCrooked = null;

        // unbind may run only once, since a second call would dereference these already-cleared
        // view fields.
        layoutContactNameView.setOnTouchListener(null);
        layoutContactNameView = null;
        layoutProjectView.setOnTouchListener(null);
        layoutProjectView = null;
        layoutNextVisitDateView.setOnClickListener(null);
        layoutNextVisitDateView = null;
        layoutStatusView.setOnClickListener(null);
        layoutStatusView = null;
        layoutUesDateView.setOnClickListener(null);
        layoutUesDateView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }

    /**
     * Held only between construction and unbind, to remove the listeners attached above.
     */
    private View layoutContactNameView;
    private View layoutProjectView;
    private View layoutNextVisitDateView;
    private View layoutStatusView;
    private View layoutUesDateView;
    private View tvSubmitView;
}
