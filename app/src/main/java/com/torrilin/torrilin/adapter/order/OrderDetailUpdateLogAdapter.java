/*
 * Binds an order's approval log entries into item_order_detail_update_log. convert first fills the
 * description and apply time, turning nulls into empty strings. It then uses the entry type to
 * relabel the number and time captions and to choose which field fills the number line. Last, it
 * sets the status text, preferring a ready-made status string over the numeric approval code.
 */
package com.torrilin.torrilin.adapter.order;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.UpdateLog;

import java.util.List;

public class OrderDetailUpdateLogAdapter extends BaseQuickAdapter<UpdateLog, BaseViewHolder> {

    public OrderDetailUpdateLogAdapter(@Nullable List<UpdateLog> data) {
        super(R.layout.item_order_detail_update_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpdateLog item) {
        if(item != null){
            helper.setText(R.id.tv_content, item.getDescription() == null ? "" : item.getDescription());
            helper.setText(R.id.tv_time, item.getApplyTime() == null ? "" : item.getApplyTime());
            TextView tvNumberText = helper.getView(R.id.tv_number_text);
            TextView tvTimeText = helper.getView(R.id.tv_time_text);
            // Types 1 and 2 show the quantity and type 3 shows the requested days. Type 4 hides
            // the number caption, and type 5 shows the creator's name under "initiator" and
            // "initiated at" captions. Any other type leaves the captions and number as they
            // already were.
            switch (item.getType()){
                case 1:
                    tvNumberText.setVisibility(View.VISIBLE);
                    tvNumberText.setText("数量:");
                    tvTimeText.setText("申请时间:");
                    helper.setText(R.id.tv_number, item.getNum() == null ? "" : item.getNum().toString());
                    break;
                case 2:
                    tvNumberText.setVisibility(View.VISIBLE);
                    tvNumberText.setText("数量:");
                    tvTimeText.setText("申请时间:");
                    helper.setText(R.id.tv_number, item.getNum() == null ? "" : item.getNum().toString());
                    break;
                case 3:
                    tvNumberText.setVisibility(View.VISIBLE);
                    tvNumberText.setText("申请天数:");
                    tvTimeText.setText("申请时间:");
                    helper.setText(R.id.tv_number, item.getDelayDays() == null ? "" : item.getDelayDays().toString());
                    break;
                case 4:
                    // Only the caption view is hidden here, and tv_number is not written for this
                    // type.
                    tvNumberText.setVisibility(View.GONE);
                    tvTimeText.setText("申请时间:");
                    break;
                case 5:
                    tvNumberText.setVisibility(View.VISIBLE);
                    tvNumberText.setText("发起人:");
                    tvTimeText.setText("发起时间:");
                    helper.setText(R.id.tv_number, item.getCreateByName() == null ? "" : item.getCreateByName().toString());
                    break;
            }
            // A non-null approveStatusCN is shown as it stands, with no colour change. Otherwise
            // the numeric code picks the label: 2 uses the waiting colour and every other code
            // uses black.
            if (item.getApproveStatusCN()!=null){
                helper.setText(R.id.tv_status, item.getApproveStatusCN());
            }else if(item.getApproveStatus() != null){
                switch (item.getApproveStatus()){
                    case 2:
                        helper.setText(R.id.tv_status, "审批中");
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.status_wait));
                        break;
                    case 3:
                        helper.setText(R.id.tv_status, "审批通过");
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.black));
                        break;
                    case 4:
                        helper.setText(R.id.tv_status, "审批拒绝");
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.black));
                        break;
                    case 5:
                        helper.setText(R.id.tv_status, "审批完成");
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.black));
                        break;
                    // Any code outside 2 to 5, such as 0 or 1, shows the initial-state label.
                    default:
                        helper.setText(R.id.tv_status, "审批初始");
                        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.black));
                        break;
                }
            }
        }
    }
}
