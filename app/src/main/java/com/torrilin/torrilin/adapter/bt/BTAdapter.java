/*
 * Binds each BTBean into one row of the item_bt_list layout for a BaseQuickAdapter list. For every
 * row, convert fills in the status name, three formatted code and date lines and the service
 * engineer line. It then decides whether the approval label shows and which color the status text
 * takes. The library reuses row views, so every text and visibility call runs on each bind; a view
 * left unset would keep the previous item's value. Taps on the layout_order child go through the
 * adapter's child-click listener.
 */
package com.torrilin.torrilin.adapter.bt;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.BTBean;

import java.util.List;

public class BTAdapter extends BaseQuickAdapter<BTBean, BaseViewHolder> {


    /**
     * The list is passed straight to the base adapter, and the layout id fixes which view ids
     * convert can look up.
     */
    public BTAdapter(@Nullable List<BTBean> data) {
        super(R.layout.item_bt_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BTBean item) {
        if (item != null) {
            helper.setText(R.id.tv_status, item.getStatusName());
            helper.setText(R.id.tv_bt_code, mContext.getResources().getString(R.string.bt_code, item.getStopCode()));
            helper.setText(R.id.tv_device_code, mContext.getResources().getString(R.string.tv_device_code, item.getDevCode()));
            helper.setText(R.id.tv_create_time, mContext.getResources().getString(R.string.tv_create_time, item.getCreateDate()));

            // A null or empty name still rewrites the line with an empty argument, so a reused row
            // drops the engineer name from the item it showed before.
            if (!TextUtils.isEmpty(item.getServiceStaffName())) {
                helper.setText(R.id.tv_service_engineer, mContext.getResources().getString(R.string.tv_service_engineer, item.getServiceStaffName()));
            }else{
                helper.setText(R.id.tv_service_engineer, mContext.getResources().getString(R.string.tv_service_engineer, ""));
            }

            // Only approval codes 2, 4 and 6 show the label, each with its own fixed text. A null
            // or any other code hides it: for example, code 4 shows the refusal text and code 3
            // hides the view.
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


            // Codes 10, 20, 30 and 60 pick a color. Any other code shows the layout's color; a null
            // status leaves the text color as it was.
            if (item.getStatus() != null) {
                // The switch unboxes the Integer, so the null check above must come first; without
                // it a null status would throw NullPointerException.
                switch (item.getStatus()) {
                    case 10:
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.yellow_ff8100));
                        break;
                    case 20:
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.red_fe3f3b));
                        break;
                    case 30:
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.green_3ec68b));
                        break;
                    case 60:
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.gray_9999));
                        break;
                    default:
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.status_ing));
                        break;
                }
            }
            // Registers the child view so that a tap reaches the adapter's
            // OnItemChildClickListener with this row's position.
            helper.addOnClickListener(R.id.layout_order);
        }

    }

}
