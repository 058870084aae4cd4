/*
 * Renders each DevEnter order as one row of item_dev_enter_exit_list, showing its code, a status
 * label with its color, an optional approval line, the people involved, the create time and a
 * source tag with an order icon. convert turns the numeric status into a label and color. For
 * status 10 and for 35/40/45 it decides whether the approval line is visible and hands the text to
 * setApprovalText, which maps approval codes to string resources. A tap on a row comes back to the
 * host as an item-child click on layout_main_item.
 */
package com.torrilin.torrilin.adapter.enterexit.enter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.DevEnter;

import java.util.List;

public class DevEnterAdapter extends BaseQuickAdapter<DevEnter, BaseViewHolder> {

    public DevEnterAdapter(@Nullable List<DevEnter> data) {
        super(R.layout.item_dev_enter_exit_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevEnter item) {
        // The code view is made selectable so the user can copy it. When the code is empty, the
        // view's text is not set here.
        if(null != item && !TextUtils.isEmpty(item.getDevEnterCode())){
            helper.setText(R.id.tv_enter_exit_code, mContext.getString(R.string.enter_code, item.getDevEnterCode()));
            TextView tv = helper.getView(R.id.tv_enter_exit_code);
            tv.setTextIsSelectable(true);
        }
        // A null status skips the whole switch, so neither the status label nor the approval line
        // is touched. A status outside the listed cases (for example 25) does the same.
        if(null != item.getStatus()) {
            switch (item.getStatus()) {
                case 10:
                    helper.setText(R.id.tv_status, "已创建")
                    .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.enter_exit_created));
                    // For a created order, the approval line appears only when an approval status
                    // exists.
                    if(item.getApprovalStatus() != null){
                        helper.setVisible(R.id.tv_approve_status, true);
                        setApprovalText(helper, item);
                    }else {
                        helper.setVisible(R.id.tv_approve_status, false);
                    }
                    break;
                case 20:
                    helper.setText(R.id.tv_status, "待分派")
                    .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.enter_exit_assign));
                    helper.setVisible(R.id.tv_approve_status, false);
                    break;
                case 30:
                    helper.setText(R.id.tv_status, "待接单")
                    .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.yellow_ff8100));
                    helper.setVisible(R.id.tv_approve_status, false);
                    break;
                // Statuses 35, 40 and 45 share one label and color.
                case 35:
                case 40:
                case 45:
                    helper.setText(R.id.tv_status, "待处理")
                    .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.red_fe3f3b));
                    // Approval status 5 hides the line, and any other value shows it. For example,
                    // status 40 with approval 4 shows the reject text. A null approval status
                    // still shows the line, but setApprovalText returns without writing text.
                    if(item.getApprovalStatus() != null){
                        if(item.getApprovalStatus() == 5){
                            helper.setVisible(R.id.tv_approve_status, false);
                        }else {
                            helper.setVisible(R.id.tv_approve_status, true);
                            setApprovalText(helper, item);
                        }
                    }else {
                        helper.setVisible(R.id.tv_approve_status, true);
                        setApprovalText(helper, item);
                    }
                    break;
                case 50:
                    helper.setText(R.id.tv_status, "已完成")
                    .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.green_3ec68b));
                    helper.setVisible(R.id.tv_approve_status, false);
                    break;
                case 60:
                    helper.setText(R.id.tv_status, "已作废")
                    .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.gray_9999));
                    helper.setVisible(R.id.tv_approve_status, false);
                    break;
            }
        }
        if(!TextUtils.isEmpty(item.getCustName())){
            helper.setText(R.id.tv_cust_name, mContext.getString(R.string.enter_exit_customer_name, item.getCustName()));
            TextView tv_cust_name = helper.getView(R.id.tv_cust_name);
            tv_cust_name.setTextIsSelectable(true);
        }
        if(!TextUtils.isEmpty(item.getCustomerManager())) {
            helper.setText(R.id.tv_manager_name, mContext.getString(R.string.enter_exit_manager_name, item.getCustomerManager()));
        }
        if(!TextUtils.isEmpty(item.getStaff())) {
            helper.setText(R.id.tv_service_engineer, mContext.getString(R.string.enter_exit_service_staff, item.getStaff()));
        }
        if(!TextUtils.isEmpty(item.getCreateDate())) {
            helper.setText(R.id.tv_create_time, mContext.getString(R.string.enter_exit_create_time, item.getCreateDate()));
        }
        // Only source "1" shows the source tag and sets the icon_xs background. The else branch
        // hides the tag and restores the default order icon.
        if (!TextUtils.isEmpty(item.getSource()) && item.getSource().equals("1")) {
            helper.setVisible(R.id.tv_source, true);
            helper.setBackgroundRes(R.id.iv_order, R.mipmap.icon_xs);
        } else {
            helper.setVisible(R.id.tv_source, false);
            helper.setBackgroundRes(R.id.iv_order, R.mipmap.ic_order);
        }

        // Registered as a child click, so the host must listen through OnItemChildClickListener
        // rather than the plain item click.
        helper.addOnClickListener(R.id.layout_main_item);
    }

    /**
     * Formats enter_exit_approval_status with one of six status strings for approval codes 1 to 6.
     * Any other code leaves the view's text as it was.
     */
    private void setApprovalText(BaseViewHolder helper, DevEnter item) {
        // Needed because convert calls this for a null approval status on statuses 35/40/45.
        if (item.getApprovalStatus() == null) {
            return;
        }
        switch (item.getApprovalStatus()){
            case 1:
                helper.setText(R.id.tv_approve_status, mContext.getString(R.string.enter_exit_approval_status,
                        mContext.getString(R.string.status_init)));
                break;
            case 2:
                helper.setText(R.id.tv_approve_status, mContext.getString(R.string.enter_exit_approval_status, mContext.getString(R.string.status_ing)));
                break;
            case 3:
                helper.setText(R.id.tv_approve_status, mContext.getString(R.string.enter_exit_approval_status,
                        mContext.getString(R.string.status_accept)));
                break;
            case 4:
                helper.setText(R.id.tv_approve_status, mContext.getString(R.string.enter_exit_approval_status, mContext.getString(R.string.status_reject)));
                break;
            case 5:
                helper.setText(R.id.tv_approve_status, mContext.getString(R.string.enter_exit_approval_status, mContext.getString(R.string.status_complete)));
                break;
            case 6:
                helper.setText(R.id.tv_approve_status, mContext.getString(R.string.enter_exit_approval_status, mContext.getString(R.string.status_revoke)));
                break;
        }
    }

}
