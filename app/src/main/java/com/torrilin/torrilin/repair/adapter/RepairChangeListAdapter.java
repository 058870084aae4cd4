/*
 * Fills one row of item_repair_change_list per RepairChangeOrder for a RecyclerView;
 * BaseQuickAdapter calls convert for each row it binds, recycled rows included. Labeled values
 * fill the text views, an approval line appears only for approval statuses 2, 4 and 6, and the
 * status label's color follows the numeric status.
 */
package com.torrilin.torrilin.repair.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.repair.dto.RepairChangeOrder;

import java.util.List;

public class RepairChangeListAdapter extends BaseQuickAdapter<RepairChangeOrder, BaseViewHolder> {

    public RepairChangeListAdapter(@Nullable List<RepairChangeOrder> data) {
        // The list may be null; it is handed to BaseQuickAdapter with the row layout.
        super(R.layout.item_repair_change_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairChangeOrder item) {
        helper.setText(R.id.tv_repair_change_title, "维修换机单号: " + item.getChangeCode());
        helper.setText(R.id.tv_repair_customer_name, "客户名称: " + item.getCustName());
        helper.setText(R.id.tv_repair_crate_date, "创建时间: " + item.getCreateDate());
        helper.setText(R.id.tv_repair_code, "报修单号: " + item.getRepairCode());
        // The else branch hides the view again, since a recycled row may still show the approval
        // line of an earlier order.
        if (2 == item.getApprovalstatus() || 4 == item.getApprovalstatus() || 6 == item.getApprovalstatus()) {
            helper.setVisible(R.id.tv_repair_approval_status, true);
            helper.setText(R.id.tv_repair_approval_status, "审批状态: " + item.getApprovalstatusDesc());
        } else {
            helper.setVisible(R.id.tv_repair_approval_status, false);
        }
        helper.setText(R.id.tv_repair_change_status, item.getStatusDesc());
        // Only statuses 10, 20, 30 and 60 set a text color. Any other status shows the layout's
        // default color.
        helper.setTextColor(R.id.tv_repair_change_status, mContext.getResources().getColor(R.color.toolbar_color));
        if (10 == item.getStatus())
            helper.setTextColor(R.id.tv_repair_change_status, mContext.getResources().getColor(R.color.yellow_ff8100));
        if (20 == item.getStatus())
            helper.setTextColor(R.id.tv_repair_change_status, mContext.getResources().getColor(R.color.red_fe3f3b));
        if (30 == item.getStatus())
            helper.setTextColor(R.id.tv_repair_change_status, mContext.getResources().getColor(R.color.green_3ec68b));
        if (60 == item.getStatus())
            helper.setTextColor(R.id.tv_repair_change_status, mContext.getResources().getColor(R.color.gray_9999));
        // Taps on layout_main_item go to the adapter's item-child click listener rather than its
        // plain item click listener.
        helper.addOnClickListener(R.id.layout_main_item);
    }
}
