/*
 * Connects a RefundActivity to its inflated layout. The constructor looks up each required child
 * view by resource id, casts it to the expected widget type and stores it in the activity's
 * fields, and unbind reverses this. Seven views also get a debouncing click listener that forwards
 * to the activity's single onViewClicked(View), so that method must tell the clicks apart by the
 * view passed in. Each clickable view is also kept in a private field of this binding, because
 * unbind needs it to remove the listener after the activity's own fields are cleared. The base
 * title binding runs first in both the constructor and unbind.
 */
package com.torrilin.torrilin.ui.refund;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseTitleActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.RemarkLayout;

public class RefundActivity_ViewBinding<T extends RefundActivity> extends BaseTitleActivity_ViewBinding<T> {
  /**
   * Holds the reason row so unbind can detach its click listener, and the six fields below do the
   * same for the other clickable views. Each is set only in the constructor and nulled in unbind.
   */
  private View view2131296956;

  private View view2131296963;

  private View view2131296965;

  private View view2131296968;

  private View view2131296969;

  private View view2131296972;

  private View view2131296485;

  @UiThread
  public RefundActivity_ViewBinding(final T target, View source) {
    // Lets the base title binding bind its own views from the same source before the
    // refund-specific lookups below.
    super(target, source);

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and the quoted text names the field in that message. A layout change that drops or
    // retypes any of these views therefore fails here at bind time, not later as a null field.
    target.layoutCustomerName = Utils.findRequiredViewAsType(source, R.id.layout_customer_name, "field 'layoutCustomerName'", ItemLayout.class);
    target.layoutOrderCode = Utils.findRequiredViewAsType(source, R.id.layout_order_code, "field 'layoutOrderCode'", ItemLayout.class);
    target.layoutRefundCode = Utils.findRequiredViewAsType(source, R.id.layout_refund_code, "field 'layoutRefundCode'", ItemLayout.class);
    // Clickable views are found in two steps: findRequiredView gets the plain View, whose
    // description names both the field and onViewClicked, then castView checks the type for the
    // field. The same local variable is reused for each later clickable view.
    View view = Utils.findRequiredView(source, R.id.layout_refund_reason, "field 'layoutRefundReason' and method 'onViewClicked'");
    target.layoutRefundReason = Utils.castView(view, R.id.layout_refund_reason, "field 'layoutRefundReason'", ItemLayout.class);
    // Saved before the listener is attached so unbind can still reach this exact view after
    // layoutRefundReason is nulled.
    view2131296956 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled on the main thread, so a fast double tap calls onViewClicked once. p0 is the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutRefundReceive = Utils.findRequiredViewAsType(source, R.id.layout_refund_receive, "field 'layoutRefundReceive'", ItemLayout.class);
    target.layoutRefundCharge = Utils.findRequiredViewAsType(source, R.id.layout_refund_charge, "field 'layoutRefundCharge'", ItemLayout.class);
    target.layoutRefundSum = Utils.findRequiredViewAsType(source, R.id.layout_refund_sum, "field 'layoutRefundSum'", ItemLayout.class);
    target.layoutRefundBond = Utils.findRequiredViewAsType(source, R.id.layout_refund_bond, "field 'layoutRefundBond'", ItemLayout.class);
    target.llRefundChargeList = Utils.findRequiredViewAsType(source, R.id.ll_refund_charge_list, "field 'llRefundChargeList'", LinearLayout.class);
    // The add-charge buttons are bound as TextView, so the layout may use any TextView subclass
    // for them, a Button included.
    view = Utils.findRequiredView(source, R.id.btn_refund_add_charge, "field 'btnRefundAddCharge' and method 'onViewClicked'");
    target.btnRefundAddCharge = Utils.castView(view, R.id.btn_refund_add_charge, "field 'btnRefundAddCharge'", TextView.class);
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The old and new customer sections are wired like the refund section: a clickable name row, a
    // charge row, a charge list and a clickable add button.
    view = Utils.findRequiredView(source, R.id.layout_old_customer_name, "field 'layoutOldCustomerName' and method 'onViewClicked'");
    target.layoutOldCustomerName = Utils.castView(view, R.id.layout_old_customer_name, "field 'layoutOldCustomerName'", ItemLayout.class);
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutOldCharge = Utils.findRequiredViewAsType(source, R.id.layout_old_charge, "field 'layoutOldCharge'", ItemLayout.class);
    target.llOldChargeList = Utils.findRequiredViewAsType(source, R.id.ll_old_charge_list, "field 'llOldChargeList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_old_add_charge, "field 'btnOldAddCharge' and method 'onViewClicked'");
    target.btnOldAddCharge = Utils.castView(view, R.id.btn_old_add_charge, "field 'btnOldAddCharge'", TextView.class);
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_new_customer_name, "field 'layoutNewCustomerName' and method 'onViewClicked'");
    target.layoutNewCustomerName = Utils.castView(view, R.id.layout_new_customer_name, "field 'layoutNewCustomerName'", ItemLayout.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNewCharge = Utils.findRequiredViewAsType(source, R.id.layout_new_charge, "field 'layoutNewCharge'", ItemLayout.class);
    target.llNewChargeList = Utils.findRequiredViewAsType(source, R.id.ll_new_charge_list, "field 'llNewChargeList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_new_add_charge, "field 'btnNewAddCharge' and method 'onViewClicked'");
    target.btnNewAddCharge = Utils.castView(view, R.id.btn_new_add_charge, "field 'btnNewAddCharge'", TextView.class);
    view2131296972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOldNew = Utils.findRequiredViewAsType(source, R.id.ll_old_new, "field 'llOldNew'", LinearLayout.class);
    target.layoutRemark = Utils.findRequiredViewAsType(source, R.id.layout_remark, "field 'layoutRemark'", RemarkLayout.class);
    target.bottomButtonLayout = Utils.findRequiredViewAsType(source, R.id.bottom_button_layout, "field 'bottomButtonLayout'", LinearLayout.class);
    // tvConfirm is the last clickable view here. The Button fields after it are bound without
    // listeners, so any click handling for them is set up outside this binding.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field ivStatus is bound to iv_approve_status. Field and id names differ, so search by
    // the id when changing the layout.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_approve_status, "field 'ivStatus'", ImageView.class);
    target.buttonEdit = Utils.findRequiredViewAsType(source, R.id.button_edit, "field 'buttonEdit'", Button.class);
    target.buttonSubmit = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    target.buttonResubmit = Utils.findRequiredViewAsType(source, R.id.button_resubmit, "field 'buttonResubmit'", Button.class);
    target.buttonAssign = Utils.findRequiredViewAsType(source, R.id.button_assign, "field 'buttonAssign'", Button.class);
    target.buttonReject = Utils.findRequiredViewAsType(source, R.id.button_reject, "field 'buttonReject'", Button.class);
    target.buttonAccept = Utils.findRequiredViewAsType(source, R.id.button_accept, "field 'buttonAccept'", Button.class);
    target.buttonApprovalReject = Utils.findRequiredViewAsType(source, R.id.button_approval_reject, "field 'buttonApprovalReject'", Button.class);
    target.buttonApprovalAccept = Utils.findRequiredViewAsType(source, R.id.button_approval_accept, "field 'buttonApprovalAccept'", Button.class);
    target.llBottomButtonLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button_layout, "field 'llBottomButtonLayout'", LinearLayout.class);
    // The three payment radio buttons and their group are bound as separate fields, so the
    // selected option can be read either from the group or from each button.
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbBank = Utils.findRequiredViewAsType(source, R.id.rb_bank, "field 'rbBank'", RadioButton.class);
    target.rgChargeRefund = Utils.findRequiredViewAsType(source, R.id.rg_charge_refund, "field 'rgChargeRefund'", RadioGroup.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.layoutPayee = Utils.findRequiredViewAsType(source, R.id.layout_payee, "field 'layoutPayee'", ItemLayout.class);
    target.layoutAlipay = Utils.findRequiredViewAsType(source, R.id.layout_alipay, "field 'layoutAlipay'", ItemLayout.class);
    target.layoutAccount = Utils.findRequiredViewAsType(source, R.id.layout_account, "field 'layoutAccount'", ItemLayout.class);
    target.layoutBank = Utils.findRequiredViewAsType(source, R.id.layout_bank, "field 'layoutBank'", ItemLayout.class);
    target.refundTypeRl = Utils.findRequiredViewAsType(source, R.id.refund_type_rl, "field 'refundTypeRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before super.unbind(), so the clearing below keeps a reference to
    // the activity whatever the base unbind does with its own field.
    T target = this.target;
    super.unbind();

    // Nulling every bound field stops the activity from holding its views after unbinding. Any
    // later access to them throws NullPointerException, so unbind must come after the last use of
    // these views.
    target.layoutCustomerName = null;
    target.layoutOrderCode = null;
    target.layoutRefundCode = null;
    target.layoutRefundReason = null;
    target.layoutRefundReceive = null;
    target.layoutRefundCharge = null;
    target.layoutRefundSum = null;
    target.layoutRefundBond = null;
    target.llRefundChargeList = null;
    target.btnRefundAddCharge = null;
    target.layoutOldCustomerName = null;
    target.layoutOldCharge = null;
    target.llOldChargeList = null;
    target.btnOldAddCharge = null;
    target.layoutNewCustomerName = null;
    target.layoutNewCharge = null;
    target.llNewChargeList = null;
    target.btnNewAddCharge = null;
    target.llOldNew = null;
    target.layoutRemark = null;
    target.bottomButtonLayout = null;
    target.tvConfirm = null;
    target.ivStatus = null;
    target.buttonEdit = null;
    target.buttonSubmit = null;
    target.buttonResubmit = null;
    target.buttonAssign = null;
    target.buttonReject = null;
    target.buttonAccept = null;
    target.buttonApprovalReject = null;
    target.buttonApprovalAccept = null;
    target.llBottomButtonLayout = null;
    target.rbWechat = null;
    target.rbAlipay = null;
    target.rbBank = null;
    target.rgChargeRefund = null;
    target.payType = null;
    target.layoutPayee = null;
    target.layoutAlipay = null;
    target.layoutAccount = null;
    target.layoutBank = null;
    target.refundTypeRl = null;

    // Listeners are removed through the saved views, because the activity fields are already null
    // at this point. Each listener holds target, so leaving it attached would keep the activity
    // reachable from the view.
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
