/*
 * Binds order rows showing the order number, device number, creation time, an optional engineer
 * and a status label. The label prefix depends on the status string given at construction. A
 * status name code picks one of six fixed labels and colours, and only code "40" can show the
 * approval-status line. Each row first clears the status text and hides the approval line, so
 * reused rows start from a known state.
 */
package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.ZBBYListItem;

import java.util.List;

public class ZBBYAdapter extends BaseQuickAdapter<ZBBYListItem, BaseViewHolder> {
    /**
     * Only the exact value "clearupDevice" selects the first prefix; any other value, null
     * included, selects the second.
     */
    private String status;
    public ZBBYAdapter(@Nullable List<ZBBYListItem> data, String status) {
        super(R.layout.item_zbby, data);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZBBYListItem item) {
        if(item != null){
            // With an empty order number the prefix view is not written and keeps its previous
            // text.
            if(!TextUtils.isEmpty(item.getOrderNo())){
                if ("clearupDevice".equals(status)){
                    helper.setText(R.id.tv_order_no_tip,"整备单号: ");
                }else {
                    helper.setText(R.id.tv_order_no_tip,"保养单号: ");
                }
            }
            // The number is written even when empty, and the view is made selectable so users can
            // copy it.
            helper.setText(R.id.tv_order_no, item.getOrderNo());
            ((TextView)helper.getView(R.id.tv_order_no)).setTextIsSelectable(true);

            // The device-number view is made selectable only when it has text.
            if(!TextUtils.isEmpty(item.getDevNo())){
                helper.setText(R.id.tv_dev_no, mContext.getString(R.string.dev_no, item.getDevNo()));
                ((TextView)helper.getView(R.id.tv_dev_no)).setTextIsSelectable(true);
            }else{
                helper.setText(R.id.tv_dev_no, "");
            }

            if(!TextUtils.isEmpty(item.getCreateTime())){
                helper.setText(R.id.tv_create_time, mContext.getString(R.string.backlog_create_time, item.getCreateTime()));
            }else{
                helper.setText(R.id.tv_create_time, "");
            }

            // The engineer line is hidden unless the op entry exists and has a non-empty value.
            if(item.getOp() != null
                    && !TextUtils.isEmpty(item.getOp().getValue())){
                helper.setVisible(R.id.tv_service_engineer, true);
                helper.setText(R.id.tv_service_engineer, mContext.getString(R.string.zbby_ser_engineer, item.getOp().getValue()));
            }else{
                helper.setVisible(R.id.tv_service_engineer, false);
            }
            // Defaults applied before the status branches; a code outside the six listed keeps
            // these.
            helper.setText(R.id.tv_status, "");
            helper.setVisible(R.id.tv_approval_status,false);
            // The non-empty check is on getValue, while the branch is chosen by getName.
            if(item.getOrderStatus() != null
                    && !TextUtils.isEmpty(item.getOrderStatus().getValue())){
                String orderStatus = item.getOrderStatus().getName();
                // Code "10" sets no colour, so the text keeps whatever colour the view already
                // had.
                if("10".equals(orderStatus)){
                    helper.setText(R.id.tv_status, "已创建");
                    helper.setVisible(R.id.tv_approval_status,false);
                }else if("20".equals(orderStatus)){
                    helper.setText(R.id.tv_status, "待分派");
                    helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.status_wait));
                    helper.setVisible(R.id.tv_approval_status,false);
                }else if("30".equals(orderStatus)){
                    helper.setText(R.id.tv_status, "待接单");
                    helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.yellow_ff8100));
                    helper.setVisible(R.id.tv_approval_status,false);
                }else if("40".equals(orderStatus)){
                    helper.setText(R.id.tv_status, "待处理");
                    helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.status_stop));
                    // The approval line appears only when the approval name is neither "1" nor "5"
                    // and its value is non-empty; otherwise it stays hidden from the reset above.
                    if (item.getApprovalStatus() != null && !TextUtils.equals("1", item.getApprovalStatus().getName())
                            && !TextUtils.equals("5", item.getApprovalStatus().getName()) && !TextUtils.isEmpty(item.getApprovalStatus().getValue())){
                        helper.setVisible(R.id.tv_approval_status,true);
                        helper.setText(R.id.tv_approval_status, "审批状态:" + item.getApprovalStatus().getValue());
                    }
                }else if("50".equals(orderStatus)){
                    helper.setText(R.id.tv_status, "已完成");
                    helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.green_3ec68b));
                    helper.setVisible(R.id.tv_approval_status,false);
                }else if("60".equals(orderStatus)){
                    helper.setText(R.id.tv_status, "已作废");
                    helper.setTextColor(R.id.tv_status,  mContext.getResources().getColor(R.color.text_color_gray));
                    helper.setVisible(R.id.tv_approval_status,false);
                }
            }

            // Taps on the order container reach the owner through the adapter's item-child click
            // callback.
            helper.addOnClickListener(R.id.layout_order);
        }
    }
}
