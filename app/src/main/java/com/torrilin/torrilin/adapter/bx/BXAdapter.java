/*
 * Binds each BXBean into a row of the item_bx_list layout, following the same pattern as the BT
 * list with its own format strings and color table. convert sets the status name, repair code,
 * project name and create date. It shows the engineer line only when a name exists and shows an
 * approval label for three approval codes. It then colors the status text by status code and
 * registers taps on layout_order for the adapter's child-click listener. Each bind resets these
 * views because rows are reused.
 */
package com.torrilin.torrilin.adapter.bx;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.BXBean;

import java.util.List;

public class BXAdapter extends BaseQuickAdapter<BXBean, BaseViewHolder> {


    public BXAdapter(@Nullable List<BXBean> data) {
        super(R.layout.item_bx_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BXBean item) {
        if (item != null) {
            helper.setText(R.id.tv_status, item.getStatusName());
            // Each value is handed to its resource format string as the argument, so the label
            // text comes from the string resource and only the value comes from the bean.
            helper.setText(R.id.tv_bx_code, mContext.getResources().getString(R.string.bx_code, item.getRepairCode()));
            helper.setText(R.id.tv_project_name, mContext.getResources().getString(R.string.tv_project_name, item.getProjectName()));
            helper.setText(R.id.tv_create_time, mContext.getResources().getString(R.string.tv_create_time, item.getCreateDate()));

            // Unlike the BT list, a null or empty name hides the engineer line. Its text is still
            // reset so the view carries no old name while hidden.
            if (!TextUtils.isEmpty(item.getServiceStaffName())) {
                helper.setVisible(R.id.tv_service_engineer, true);
                helper.setText(R.id.tv_service_engineer, mContext.getResources().getString(R.string.tv_service_engineer, item.getServiceStaffName()));
            }else{
                helper.setVisible(R.id.tv_service_engineer, false);
                helper.setText(R.id.tv_service_engineer, mContext.getResources().getString(R.string.tv_service_engineer, ""));
            }

            // Codes 2, 4 and 6 make the label visible with a fixed text each; a null or any other
            // code hides it.
            if (item.getApprovalStatus() != null) {
                if (item.getApprovalStatus().intValue() == 2) {
                    helper.setVisible(R.id.tv_approve_status, true);
                    helper.setText(R.id.tv_approve_status, "审批状态：审批中").setVisible(R.id.tv_approve_status, true);
                } else if (item.getApprovalStatus().intValue() == 4) {
                    helper.setVisible(R.id.tv_approve_status, true);
                    helper.setText(R.id.tv_approve_status, "审批状态：审批拒绝").setVisible(R.id.tv_approve_status, true);
                } else if (6 == item.getApprovalStatus().intValue()) {
                    helper.setVisible(R.id.tv_approve_status, true);
                    helper.setText(R.id.tv_approve_status, "审批状态：已撤回").setVisible(R.id.tv_approve_status, true);
                } else {
                    helper.setVisible(R.id.tv_approve_status, false);
                }
            } else {
                helper.setVisible(R.id.tv_approve_status, false);
            }


            // Codes 20 and 50 share green. Codes not listed show the layout's color; a null status
            // keeps whatever color the view already had.
            if (item.getStatus() != null) {
                // Unboxing the Integer here needs the null check above. For example, status 40
                // gives red, while 45 matches no case and falls to toolbar_color.
                switch (item.getStatus()) {
                    case 20:
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.green_3ec68b));
                        break;
                    case 30:
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.yellow_ff8100));
                        break;
                    case 40:
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.red_fe3f3b));
                        break;
                    case 50:
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.green_3ec68b));
                        break;
                    case 60:
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.gray_9999));
                        break;
                    default:
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.toolbar_color));
                        break;
                }
            }
            // A tap on layout_order is delivered to the child-click listener together with the row
            // position.
            helper.addOnClickListener(R.id.layout_order);
        }

    }
}
