/*
 * Fills each row of a list of SALEBTBean records. Status name, stop code, order code, creation
 * time and service staff name are written through string resources. An approval label is shown or
 * hidden by approval code, and the status text is colored by status code. BaseQuickAdapter calls
 * convert once for each row as it is bound, and row views are reused, so most views are set or
 * hidden on every call.
 */
package com.torrilin.torrilin.adapter.salebt;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.SALEBTBean;

import java.util.List;

/**
 * Binds SALEBTBean rows into item_bt_list. Clicks on layout_order go to the item-child listener.
 */
public class SALEBTAdapter extends BaseQuickAdapter<SALEBTBean, BaseViewHolder> {
    public SALEBTAdapter(@Nullable List<SALEBTBean> data) {
        super(R.layout.item_bt_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SALEBTBean item) {
        // A null item returns without setting any view.
        if (item != null) {
            helper.setText(R.id.tv_status, item.getStatusName());
            // Each of these lines passes its value as the format argument of a string resource, so
            // only the value changes from row to row.
            helper.setText(R.id.tv_bt_code, mContext.getResources().getString(R.string.bt_code, item.getStopCode()));
            helper.setText(R.id.tv_device_code, mContext.getResources().getString(R.string.order_code, item.getOrderCode()));
            helper.setText(R.id.tv_create_time, mContext.getResources().getString(R.string.tv_create_time, item.getCreateDate()));
            // A blank name still sets the formatted string with "", so the label text is always
            // written.
            if(!TextUtils.isEmpty(item.getServiceStaffName())){
                helper.setText(R.id.tv_service_engineer,mContext.getResources().getString(R.string.tv_customer_manager,item.getServiceStaffName()));
            }else {
                helper.setText(R.id.tv_service_engineer,mContext.getResources().getString(R.string.tv_customer_manager,""));
            }
            // Only approval statuses 2, 4 and 6 show a label. Any other value, or null, hides it.
            if(item.getApprovalStatus()!=null) {
                // The null check above is needed because == against an int literal unboxes the
                // value, which would throw on null.
                if (item.getApprovalStatus() == 2) {
                    helper.setVisible(R.id.tv_approve_status,true);
                    helper.setText(R.id.tv_approve_status, "审批状态：" + "审批中").setVisible(R.id.tv_approve_status, true);
                } else if (item.getApprovalStatus() == 4) {
                    helper.setVisible(R.id.tv_approve_status,true);
                    helper.setText(R.id.tv_approve_status,"审批状态：" + "审批拒绝").setVisible(R.id.tv_approve_status, true);
                }else if (6==item.getApprovalStatus()) {
                    helper.setVisible(R.id.tv_approve_status,true);
                    helper.setText(R.id.tv_approve_status, "审批状态：" + "已撤回").setVisible(R.id.tv_approve_status, true);
                }
                else{
                    // Hiding the label here stops a reused row from keeping a label shown for an
                    // earlier item.
                    helper.setVisible(R.id.tv_approve_status,false);
                }
            }else{
                helper.setVisible(R.id.tv_approve_status,false);
            }
            // A null status leaves the text color as it is. Otherwise status_ing is applied first
            // and the switch replaces it for the four listed codes. For example, status 20 ends as
            // red_fe3f3b and status 40 keeps status_ing.
            if (item.getStatus() != null) {
                // Statuses other than 10, 20, 30 and 60 use the layout's status text color.
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.status_ing));
                // Switching on the Integer unboxes it, and the null check above keeps that from
                // throwing.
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
                        // Case 60 is the last case, so it needs no break.
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.gray_9999));
                }
            }
            helper.addOnClickListener(R.id.layout_order);
        }
    }
}
