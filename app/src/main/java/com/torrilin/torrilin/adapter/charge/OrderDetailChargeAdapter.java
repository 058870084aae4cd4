/*
 * Lists an order's Charge items in item_order_detail_enter_exit_list rows, showing the payment
 * request code, the reported amount and the formatted create date. A status label and color are
 * chosen from the service status. Null fields are replaced by empty strings before they reach the
 * format strings.
 */
package com.torrilin.torrilin.adapter.charge;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Charge;
import com.torrilin.torrilin.util.date.DateUtils;

import java.util.List;

/**
 * 订单详情中的费用列表
 */
public class OrderDetailChargeAdapter extends BaseQuickAdapter<Charge, BaseViewHolder> {


    public OrderDetailChargeAdapter(@Nullable List<Charge> data) {
        super(R.layout.item_order_detail_enter_exit_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Charge item) {
        if (item != null) {
            helper.setText(R.id.tv_enter_exit_code, mContext.getString(R.string.charge_code, item.getPayreqCode() == null ? "" : item.getPayreqCode()));
            helper.setText(R.id.tv_create_time, mContext.getString(R.string.report_fund, item.getReportAmount() == null ? "" : item.getReportAmount()));
            helper.setText(R.id.tv_staff, mContext.getString(R.string.create_date, item.getCreateDate() == null ? "" : DateUtils.strFormatStr(item.getCreateDate())));
            // The null check guards the unboxing in the switch. Statuses 1, 2 and 3 each set a
            // fixed label and color in one chained call. A null status or any other code leaves
            // tv_status untouched, so a reused row keeps the text and color it last showed.
            if (item.getServiceStatus() != null) {
                switch (item.getServiceStatus()) {
                    case 1:
                        helper.setText(R.id.tv_status, "待核销").setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.status_wait));
                        break;
                    case 2:
                        helper.setText(R.id.tv_status, "已核销").setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.status_ing));
                        break;
                    case 3:
                        helper.setText(R.id.tv_status, "已退回").setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.status_stop));
                        break;
                }
            }

        }

    }
}
