/*
 * Binds each Order to one item_order_list row: an icon chosen by source, the selectable order
 * code, a colored status label, an approval line for ordered and awaiting-signing orders, a
 * contract block for signed and in-progress orders, and the customer, manager and creation-time
 * lines. convert resets the contract block to hidden first and then runs the status switch, so
 * setContractStatus is the only code that can show that block again. Rows are reused, which is why
 * most fields are explicitly shown or hidden on every bind rather than set only when data is
 * present.
 */
package com.torrilin.torrilin.adapter.order;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Order;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    /**
     * The list may be null; each entry is drawn with the item_order_list layout.
     */
    public OrderAdapter(@Nullable List<Order> data) {
        super(R.layout.item_order_list, data);
    }

    /**
     * Called for each row being bound; a null item returns at once and leaves every view with
     * whatever an earlier bind put there.
     */
    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        if (item != null) {

            // Source 1 gets the icon_xs badge; null or any other source gets the default order
            // icon.
            if (item.getSource() != null && 1 == item.getSource()) {
                // The icon is set as the view's background resource, so it replaces any background
                // defined in the layout.
                helper.setBackgroundRes(R.id.iv_order, R.mipmap.icon_xs);
            } else {
                helper.setBackgroundRes(R.id.iv_order, R.mipmap.ic_order);
            }


            if (!TextUtils.isEmpty(item.getOrderCode())) {
                // Selectable text lets the user copy the order code from the list.
                helper.setText(R.id.tv_order_code, mContext.getString(R.string.order_code, item.getOrderCode()));
                ((TextView) helper.getView(R.id.tv_order_code)).setTextIsSelectable(true);
            }

            // The view is looked up once and passed to setContractStatus, so the reset below and
            // any later show act on the same view.
            LinearLayout llContractStatus = helper.getView(R.id.ll_contract_status);
            // Reset on every bind because rows are reused. Only statuses 30 and 40 can make the
            // block visible again, through setContractStatus.
            llContractStatus.setVisibility(View.GONE);//默认隐藏
            // A null status skips the whole switch, so neither the status label nor the approval
            // line is touched for that row.
            if (item.getStatus() != null) {
                // Order status codes: 10 ordered, 20 awaiting signing, 30 signed, 40 in progress,
                // 50 completed, 60 terminated, 90 voided. Any other value, or null, leaves
                // tv_status unchanged.
                switch (item.getStatus()) {
                    case 10://已下单
                        // setText returns the holder, so the color is chained onto the same call.
                        // Colors group the statuses: yellow for 10 and 20, blue for 30 and 40,
                        // green for 50, red for 60 and gray for 90.
                        helper.setText(R.id.tv_status, "已下单").setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.yellow_ff8100));
                        // Shown before the approval check. Any approval status other than 2, 4 or
                        // 6 hides it again.
                        helper.setVisible(R.id.tv_approve_status, true);
                        // Approval codes used here: 2 in approval, 4 rejected, 6 withdrawn.
                        // Example: status 10 with approval 3 shows the view first, then reaches
                        // the final else and hides it again.
                        if (item.getApprovalStatus() != null) {
                            if (item.getApprovalStatus() == 2) {
                                helper.setText(R.id.tv_approve_status, "审批状态:审批中").setVisible(R.id.tv_approve_status, true);
                            } else if (item.getApprovalStatus() == 4) {
                                helper.setText(R.id.tv_approve_status, "审批状态:审批拒绝").setVisible(R.id.tv_approve_status, true);
                            } else if (6 == item.getApprovalStatus()) {
                                helper.setText(R.id.tv_approve_status, "审批状态:已撤回").setVisible(R.id.tv_approve_status, true);
                            } else {
                                helper.setVisible(R.id.tv_approve_status, false);
                            }
                        } else {
                            helper.setVisible(R.id.tv_approve_status, false);
                        }
                        break;
                    // Unlike status 10, this branch does not show the approval view before
                    // checking, but both branches end in the same visible or hidden state for each
                    // approval code.
                    case 20://待签约
                        helper.setText(R.id.tv_status, "待签约").setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.yellow_ff8100));
                        // Here the approval view is hidden unless the approval status is 2, 4 or
                        // 6.
                        if (item.getApprovalStatus() != null) {
                            if (item.getApprovalStatus() == 2) {
                                helper.setVisible(R.id.tv_approve_status, true);
                                helper.setText(R.id.tv_approve_status, "审批状态:审批中").setVisible(R.id.tv_approve_status, true);
                            } else if (item.getApprovalStatus() == 4) {
                                helper.setVisible(R.id.tv_approve_status, true);
                                helper.setText(R.id.tv_approve_status, "审批状态:审批拒绝").setVisible(R.id.tv_approve_status, true);
                            } else if (6 == item.getApprovalStatus()) {
                                helper.setVisible(R.id.tv_approve_status, true);
                                helper.setText(R.id.tv_approve_status, "审批状态:已撤回").setVisible(R.id.tv_approve_status, true);
                            } else {
                                helper.setVisible(R.id.tv_approve_status, false);
                            }
                        } else {
                            helper.setVisible(R.id.tv_approve_status, false);
                        }

                        break;
                    case 30://已签约
                        helper.setText(R.id.tv_status, "已签约").setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.blue_00a6ff));
                        // Signed, in-progress, completed, terminated and voided orders always hide
                        // the approval line, whatever their approval status is.
                        helper.setVisible(R.id.tv_approve_status, false);
                        // Contract status is shown only for signed and in-progress orders.
                        setContractStatus(item, helper, llContractStatus);

                        break;
                    // Same handling as status 30 apart from the label; the contract block can
                    // appear here too.
                    case 40://进行中
                        helper.setText(R.id.tv_status, "进行中").setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.blue_00a6ff));
                        helper.setVisible(R.id.tv_approve_status, false);
                        setContractStatus(item, helper, llContractStatus);
                        break;
                    case 50://已完成
                        helper.setText(R.id.tv_status, "已完成").setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.green_3ec68b));
                        helper.setVisible(R.id.tv_approve_status, false);
                        break;
                    case 60://已终止
                        helper.setText(R.id.tv_status, "已终止").setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.red_fe3f3b));
                        helper.setVisible(R.id.tv_approve_status, false);
                        break;
                    case 90://已作废
                        helper.setText(R.id.tv_status, "已作废").setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.gray_9999));
                        helper.setVisible(R.id.tv_approve_status, false);
                        break;
                    // Codes outside the listed set change nothing, and the contract block stays
                    // hidden from the reset above.
                    default:
                        break;
                }
            }
            if (!TextUtils.isEmpty(item.getCustomerName())) {
                // The enterprise name falls back to "个人" when empty, e.g. customer "A" with no
                // enterprise gives "A(个人)".
                helper.setText(R.id.tv_cust_name, mContext.getString(R.string.order_customer_name, item.getCustomerName() + "(" + (TextUtils.isEmpty(item.getEnterpriseName()) ? "个人" : item.getEnterpriseName()) + ")")).setVisible(R.id.tv_cust_name, true);
                ((TextView) helper.getView(R.id.tv_cust_name)).setTextIsSelectable(true);
            } else {
                // Hidden rather than cleared, so no empty "customer" line is left in a reused row.
                helper.setVisible(R.id.tv_cust_name, false);
            }

            // The creator name takes priority; the customer manager is used only when it is empty.
            if (!TextUtils.isEmpty(item.getCreateName())) {
                // The manager line uses the order_manager_name format string whichever of the two
                // names is chosen; for example, creator "B" with customer manager "C" shows B.
                helper.setText(R.id.tv_manager_name, mContext.getString(R.string.order_manager_name, item.getCreateName())).setVisible(R.id.tv_manager_name, true);
            } else if (!TextUtils.isEmpty(item.getCustomerManager())) {
                helper.setText(R.id.tv_manager_name, mContext.getString(R.string.order_manager_name, item.getCustomerManager())).setVisible(R.id.tv_manager_name, true);
            } else {
                helper.setVisible(R.id.tv_manager_name, false);
            }

            // createTime takes priority over createDate; the view is hidden only when both are
            // empty.
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                helper.setText(R.id.tv_create_time, mContext.getString(R.string.order_create_time, item.getCreateTime())).setVisible(R.id.tv_create_time, true);
            } else if (!TextUtils.isEmpty(item.getCreateDate())) {
                helper.setText(R.id.tv_create_time, mContext.getString(R.string.order_create_time, item.getCreateDate())).setVisible(R.id.tv_create_time, true);
            } else {
                // The view is hidden only when both times are empty, and each string is shown
                // exactly as received, without date parsing.
                helper.setVisible(R.id.tv_create_time, false);
            }

            // Taps on layout_order reach the adapter's item-child click listener, not the item
            // click listener.
            helper.addOnClickListener(R.id.layout_order);
        }
    }

    /**
     * Shows the contract block only when the order has a sign record with a non-null contract
     * status. The label is contractStatusName, and the color is picked from the numeric status.
     */
    private void setContractStatus(Order item, BaseViewHolder helper, LinearLayout llContractStatus) {
        // orderSign is checked before its contract status is read, so an order with no sign record
        // takes the hidden branch instead of failing on a null dereference.
        if (item.getOrderSign() != null && item.getOrderSign().getContractStatus() != null) {
            llContractStatus.setVisibility(View.VISIBLE);
            // The label comes from contractStatusName and the color from the numeric
            // contractStatus, so the two are set from separate fields of the sign record.
            helper.setText(R.id.tv_contract_status, item.getOrderSign().getContractStatusName());
            // The switch unboxes the Integer; the null check above keeps this from throwing.
            // Example: status 0 shows the name in status_stop, while 5 or 20 shows it in
            // status_ing.
            switch (item.getOrderSign().getContractStatus()) {
                // Only status 0 uses the stopped color. Every other value, including those outside
                // 0 to 12, uses the in-progress color.
                case 0:
                    helper.setTextColor(R.id.tv_contract_status, mContext.getResources().getColor(R.color.status_stop));
                    break;
                case 1:
                    helper.setTextColor(R.id.tv_contract_status, mContext.getResources().getColor(R.color.status_ing));
                    break;
                case 2:
                    helper.setTextColor(R.id.tv_contract_status, mContext.getResources().getColor(R.color.status_ing));
                    break;
                case 3:
                    helper.setTextColor(R.id.tv_contract_status, mContext.getResources().getColor(R.color.status_ing));
                    break;
                case 4:
                    helper.setTextColor(R.id.tv_contract_status, mContext.getResources().getColor(R.color.status_ing));
                    break;
                case 5:
                    helper.setTextColor(R.id.tv_contract_status, mContext.getResources().getColor(R.color.status_ing));
                    break;
                case 6:
                    helper.setTextColor(R.id.tv_contract_status, mContext.getResources().getColor(R.color.status_ing));
                    break;
                case 7:
                    helper.setTextColor(R.id.tv_contract_status, mContext.getResources().getColor(R.color.status_ing));
                    break;
                case 8:
                    helper.setTextColor(R.id.tv_contract_status, mContext.getResources().getColor(R.color.status_ing));
                    break;
                case 9:
                    helper.setTextColor(R.id.tv_contract_status, mContext.getResources().getColor(R.color.status_ing));
                    break;
                case 10:
                    helper.setTextColor(R.id.tv_contract_status, mContext.getResources().getColor(R.color.status_ing));
                    break;
                case 11:
                    helper.setTextColor(R.id.tv_contract_status, mContext.getResources().getColor(R.color.status_ing));
                    break;
                case 12:
                    helper.setTextColor(R.id.tv_contract_status, mContext.getResources().getColor(R.color.status_ing));
                    break;
                default:
                    helper.setTextColor(R.id.tv_contract_status, mContext.getResources().getColor(R.color.status_ing));
                    break;
            }
        } else {
            // Hiding here as well means the method leaves the block in the right state even when
            // it is called on a view that is currently visible.
            llContractStatus.setVisibility(View.GONE);
        }
    }
}
