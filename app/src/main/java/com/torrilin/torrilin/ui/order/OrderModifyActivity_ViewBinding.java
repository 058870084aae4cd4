/*
 * Binds the order-modify screen's rows, text fields and buttons into the activity's fields, and
 * attaches touch and click listeners that forward events to the activity's onViewCanTouched,
 * onViewTouched and intentNextStep methods. The constructor looks each id up in the given source
 * view, casts it, assigns it to the target, and, for rows that take input, keeps the view in a
 * private field here. unbind() later reads those private fields to detach each listener, so it
 * depends on the constructor having run to the end. Both methods call the base binding first, so
 * the shared base views are handled before this screen's own.
 */
package com.torrilin.torrilin.ui.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.RemarkLayout;

/**
 * Binds OrderModifyActivity's views and listeners. Each view that gets a listener is also kept in
 * a field so unbind() can detach it again.
 */
public class OrderModifyActivity_ViewBinding<T extends OrderModifyActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Each of these sixteen fields is set in the constructor and read once in unbind(), which
     * calls a setter on every one, so all of them must be non-null by then.
     */
    private View view2131296494;
    private View view2131296495;
    private View view2131296880;
    private View view2131296493;
    private View view2131296881;
    private View view2131296884;
    private View view2131296499;
    /**
     * Paired with the balance-type row, which sends its touches to onViewTouched.
     */
    private View view2131296855;
    private View view2131297547;
    private View view2131297320;
    private View view2131296575;
    private View view2131296887;
    /**
     * Holds the next-step button, which has no field on the target, so this is the only reference
     * unbind() can use to detach its click listener.
     */
    private View view2131296868;
    /**
     * Like the next two fields, this holds a row the target never stores, so the listener removal
     * in unbind() depends on it alone.
     */
    private View view2131296882;
    private View view2131296883;
    private View view2131296885;

    /**
     * Lookups run in order against source. If a required id is missing partway through, the
     * exception leaves the earlier target fields assigned and their listeners attached, with no
     * rollback.
     */
    @UiThread
    public OrderModifyActivity_ViewBinding(final T target, View source) {
        // The base binding runs first, so the shared BaseActivity views are bound before these.
        super(target, source);

        // One local is reused for every row that gets a listener. Its value is copied into the
        // matching private field before the next lookup overwrites it.
        View view;
        // findRequiredView throws if the id is missing from the layout, and the quoted text names
        // the field and method in that error. castView then throws if the view is not an
        // ItemLayout.
        view = Utils.findRequiredView(source, R.id.item_customer_name, "field 'mItemCustomerName' and method 'onViewCanTouched'");
        target.mItemCustomerName = Utils.castView(view, R.id.item_customer_name, "field 'mItemCustomerName'", ItemLayout.class);
        // Keeping the view here, apart from target's field, lets unbind() still reach it after it
        // has nulled mItemCustomerName.
        view2131296494 = view;
        // A touch listener that returns true consumes the event, so the row's own touch handling
        // only runs when onViewCanTouched returns false.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The activity's return value is passed straight back to the view. True consumes
                // the touch, and false lets the row handle it as usual.
                return target.onViewCanTouched(view, event);
            }
        });
        // The contact name row uses the same route as the customer name row: touches go to
        // onViewCanTouched, and the view is kept for unbind().
        view = Utils.findRequiredView(source, R.id.item_contact_name, "field 'mItemContactName' and method 'onViewCanTouched'");
        target.mItemContactName = Utils.castView(view, R.id.item_contact_name, "field 'mItemContactName'", ItemLayout.class);
        view2131296495 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return target.onViewCanTouched(view, event);
            }
        });
        // From here, rows route to onViewTouched rather than onViewCanTouched. Both receive the
        // touched view and the event.
        view = Utils.findRequiredView(source, R.id.item_enterprise_name, "field 'mItemEnterpriseName' and method 'onViewTouched'");
        // Which handler a row uses depends only on the method named in its binding, not on where
        // the row appears in the layout.
        target.mItemEnterpriseName = Utils.castView(view, R.id.item_enterprise_name, "field 'mItemEnterpriseName'", ItemLayout.class);
        view2131296880 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return target.onViewTouched(view, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_project_name, "field 'mItemProjectName' and method 'onViewTouched'");
        target.mItemProjectName = Utils.castView(view, R.id.item_project_name, "field 'mItemProjectName'", ItemLayout.class);
        view2131296493 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return target.onViewTouched(view, event);
            }
        });
        // The job type row shares onViewTouched with the enterprise, project and address rows. The
        // activity can only tell them apart by the view argument.
        view = Utils.findRequiredView(source, R.id.item_job_type, "field 'mItemJobType' and method 'onViewTouched'");
        target.mItemJobType = Utils.castView(view, R.id.item_job_type, "field 'mItemJobType'", ItemLayout.class);
        view2131296881 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return target.onViewTouched(view, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_job_address, "field 'mItemJobAddress' and method 'onViewTouched'");
        target.mItemJobAddress = Utils.castView(view, R.id.item_job_address, "field 'mItemJobAddress'", ItemLayout.class);
        view2131296884 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return target.onViewTouched(view, event);
            }
        });
        // Display-only rows get no listener and no tracking field, since unbind() only has to
        // clear the field.
        target.mItemSendAddress = Utils.findRequiredViewAsType(source, R.id.item_send_address, "field 'mItemSendAddress'", ItemLayout.class);
        // Like the send-address row, this one is looked up and cast in one call, so a wrong view
        // type at this id also throws.
        target.mItemKiloMetre = Utils.findRequiredViewAsType(source, R.id.item_kilo_metre, "field 'mItemKiloMetre'", ItemLayout.class);
        target.mItemEstimatePrice = Utils.findRequiredViewAsType(source, R.id.item_estimate_price, "field 'mItemEstimatePrice'", ItemLayout.class);
        target.mItemLogisticsFreight = Utils.findRequiredViewAsType(source, R.id.item_logistics_freight, "field 'mItemLogisticsFreight'", ItemLayout.class);
        // The store row goes back to onViewCanTouched, between rows that use onViewTouched, so
        // this choice is made row by row.
        view = Utils.findRequiredView(source, R.id.item_store, "field 'mItemStore' and method 'onViewCanTouched'");
        target.mItemStore = Utils.castView(view, R.id.item_store, "field 'mItemStore'", ItemLayout.class);
        view2131296499 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return target.onViewCanTouched(view, event);
            }
        });
        // The remark field is bound as an EditText with no listener, so any reaction to its text
        // has to be set up by the activity.
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
        // Only the RecyclerView itself is bound here. Its adapter and layout manager are not set
        // in this binding.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The credit level row gets no listener, unlike the balance-type, bond-ratio and owe-days
        // rows that follow it.
        target.mItemCustomerCreditLevel = Utils.findRequiredViewAsType(source, R.id.layout_customer_credit_level, "field 'mItemCustomerCreditLevel'", ItemLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_balance_type, "field 'mItemBalanceType' and method 'onViewTouched'");
        target.mItemBalanceType = Utils.castView(view, R.id.layout_balance_type, "field 'mItemBalanceType'", ItemLayout.class);
        view2131296855 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return target.onViewTouched(view, event);
            }
        });
        // The bond ratio row is kept in view2131297547 so that unbind() can remove its touch
        // listener.
        view = Utils.findRequiredView(source, R.id.layout_bond_ratio, "field 'mItemBondRatio' and method 'onViewTouched'");
        target.mItemBondRatio = Utils.castView(view, R.id.layout_bond_ratio, "field 'mItemBondRatio'", ItemLayout.class);
        view2131297547 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return target.onViewTouched(view, event);
            }
        });
        // The owe days row follows the same onViewTouched pattern as balance type and bond ratio.
        view = Utils.findRequiredView(source, R.id.layout_owe_days, "field 'mItemOweDays' and method 'onViewTouched'");
        target.mItemOweDays = Utils.castView(view, R.id.layout_owe_days, "field 'mItemOweDays'", ItemLayout.class);
        view2131297320 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return target.onViewTouched(view, event);
            }
        });
        // Typed as a LinearLayout, so code using llPrepayFee sees only LinearLayout members, while
        // the three prepay rows below are ItemLayouts.
        target.llPrepayFee = Utils.findRequiredViewAsType(source, R.id.ll_prepay_fee, "field 'llPrepayFee'", LinearLayout.class);
        target.mItemPrepayRent = Utils.findRequiredViewAsType(source, R.id.layout_prepay_rent, "field 'mItemPrepayRent'", ItemLayout.class);
        target.mItemPrepayBond = Utils.findRequiredViewAsType(source, R.id.layout_prepay_bond, "field 'mItemPrepayBond'", ItemLayout.class);
        target.mItemPrepayFreight = Utils.findRequiredViewAsType(source, R.id.layout_prepay_freight, "field 'mItemPrepayFreight'", ItemLayout.class);
        // The only field bound as a RemarkLayout. The layout must keep that type at this id.
        target.layoutBizPolicyLog = Utils.findRequiredViewAsType(source, R.id.layout_biz_policy_log, "field 'layoutBizPolicyLog'", RemarkLayout.class);
        // This one is typed as a RelativeLayout, not an ItemLayout, so a layout change to this id
        // must keep that type or castView throws.
        target.mItemContactPhone = Utils.findRequiredViewAsType(source, R.id.item_contact_phone, "field 'mItemContactPhone'", RelativeLayout.class);
        // This text view gets a click listener, not a touch listener, so unbind() must clear it
        // with setOnClickListener.
        view = Utils.findRequiredView(source, R.id.tv_contact_phone, "field 'mTvContactPhone' and method 'intentNextStep'");
        target.mTvContactPhone = Utils.castView(view, R.id.tv_contact_phone, "field 'mTvContactPhone'", TextView.class);
        view2131296575 = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // double tap calls intentNextStep once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so it is either the contact phone text or the next-step
                // button.
                target.intentNextStep(p0);
            }
        });
        // No cast and no class argument, so the field is a plain View and any view type at this id
        // is accepted.
        target.mFreightLayout = Utils.findRequiredView(source, R.id.layout_freight, "field 'mFreightLayout'");
        // The transport row is the last one bound with both a field and a touch listener.
        view = Utils.findRequiredView(source, R.id.item_transport, "field 'mItemTransport' and method 'onViewTouched'");
        target.mItemTransport = Utils.castView(view, R.id.item_transport, "field 'mItemTransport'", ItemLayout.class);
        view2131296887 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return target.onViewTouched(view, event);
            }
        });
        // The next-step button and the contact phone text both call intentNextStep. The passed
        // view is the only way it can tell which one fired.
        view = Utils.findRequiredView(source, R.id.next_step_button, "method 'intentNextStep'");
        // Tracked only so that unbind() can clear the click listener, because the target has no
        // field for this button.
        view2131296868 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentNextStep(p0);
            }
        });
        // Province, city and area rows are bound for touch only, with no field on the target.
        view = Utils.findRequiredView(source, R.id.item_job_provice, "method 'onViewCanTouched'");
        // Because nothing on the target holds this row, its touches reach the activity only
        // through the view argument of onViewCanTouched.
        view2131296882 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return target.onViewCanTouched(view, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_job_city, "method 'onViewCanTouched'");
        view2131296883 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return target.onViewCanTouched(view, event);
            }
        });
        // The area row is the last binding, so a missing area id throws only after every earlier
        // listener has already been attached.
        view = Utils.findRequiredView(source, R.id.item_job_area, "method 'onViewCanTouched'");
        view2131296885 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return target.onViewCanTouched(view, event);
            }
        });
    }

    /**
     * Runs once per binding. After it, the tracked view fields are null, so a second call would
     * dereference null.
     */
    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), and every later line uses that
        // local.
        T target = this.target;

        // The base views are released first, then these fields are nulled so the activity stops
        // holding detached views.
        super.unbind();
        // These 26 lines match the 26 target fields assigned in the constructor. A new bound field
        // needs its own line here, or the activity keeps it after unbinding.
        target.mItemCustomerName = null;
        target.mItemContactName = null;
        target.mItemEnterpriseName = null;
        target.mItemProjectName = null;
        target.mItemJobType = null;
        target.mItemJobAddress = null;
        target.mItemSendAddress = null;
        target.mItemKiloMetre = null;
        target.mItemEstimatePrice = null;
        target.mItemLogisticsFreight = null;
        target.mItemStore = null;
        target.mEtRemark = null;
        target.mRecyclerView = null;
        target.mItemCustomerCreditLevel = null;
        target.mItemBalanceType = null;
        target.mItemBondRatio = null;
        target.mItemOweDays = null;
        target.llPrepayFee = null;
        target.mItemPrepayRent = null;
        target.mItemPrepayBond = null;
        target.mItemPrepayFreight = null;
        target.layoutBizPolicyLog = null;
        target.mItemContactPhone = null;
        target.mTvContactPhone = null;
        target.mFreightLayout = null;
        target.mItemTransport = null;

        // The anonymous listeners capture target. Clearing them drops each view's reference back
        // to the activity.
        view2131296494.setOnTouchListener(null);
        // The listener is removed before the field is nulled. Swapping these two lines would call
        // setOnTouchListener on null and throw.
        view2131296494 = null;
        view2131296495.setOnTouchListener(null);
        view2131296495 = null;
        view2131296880.setOnTouchListener(null);
        view2131296880 = null;
        view2131296493.setOnTouchListener(null);
        view2131296493 = null;
        view2131296881.setOnTouchListener(null);
        view2131296881 = null;
        view2131296884.setOnTouchListener(null);
        view2131296884 = null;
        view2131296499.setOnTouchListener(null);
        view2131296499 = null;
        view2131296855.setOnTouchListener(null);
        view2131296855 = null;
        view2131297547.setOnTouchListener(null);
        view2131297547 = null;
        view2131297320.setOnTouchListener(null);
        view2131297320 = null;
        // Click listeners are cleared with setOnClickListener(null). Clearing the touch listener
        // instead would leave the debouncing listener, and its reference to target, attached.
        view2131296575.setOnClickListener(null);
        view2131296575 = null;
        view2131296887.setOnTouchListener(null);
        view2131296887 = null;
        // The next-step button is cleared the same way as the contact phone text, since both were
        // given click listeners.
        view2131296868.setOnClickListener(null);
        view2131296868 = null;
        // The three province, city and area rows are detached last, matching the order in which
        // the constructor bound them.
        view2131296882.setOnTouchListener(null);
        view2131296882 = null;
        view2131296883.setOnTouchListener(null);
        view2131296883 = null;
        view2131296885.setOnTouchListener(null);
        view2131296885 = null;
    }
}
