/*
 * Binds Bill items into the order-detail row layout shared with the balance adapter. It fills the
 * statement code, customer name and order code with fixed prefixes, shows a creation date only for
 * bills with an approval date, and sets a status label from the service status.
 */
package com.torrilin.torrilin.adapter.bill;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Bill;

import java.util.List;

public class OrderDetailBillAdapter extends BaseQuickAdapter<Bill, BaseViewHolder> {
    public OrderDetailBillAdapter(@Nullable List<Bill> data) {
        super(R.layout.item_order_detail_enter_exit_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bill item) {
        if (item != null) {
            // The three text views are reused under other meanings: the create-time view holds the
            // customer name and the staff view holds the order code.
            helper.setText(R.id.tv_enter_exit_code, "对账单号：" + item.getStatementCode());
            helper.setText(R.id.tv_create_time, "客户名称：" + item.getCustomerName());
            helper.setText(R.id.tv_staff, "订单编号：" + item.getOrderCode());

            // The creation date row appears only when an approval date is present; otherwise
            // setGone with false removes it, and a null creation date shows as empty text.
            if(!TextUtils.isEmpty(item.getApproveDate())){
                helper.setVisible(R.id.tv_create_date, true).setText(R.id.tv_create_date,"对账单生成日："+((item.getCreateDate() == null) ? "" : item.getCreateDate()));
            } else {
                helper.setGone(R.id.tv_create_date, false);
            }

            // There is no cancellation check here. Status 1 is unchecked and 2 is checked, and
            // other values show no status text.
            helper.setText(R.id.tv_status, "");
            if (null != item.getServiceStatus()) {
                switch (item.getServiceStatus()) {
                    case 1:
                        helper.setText(R.id.tv_status, R.string.status_uncheck).setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.enter_exit_assign));
                        break;
                    case 2:
                        helper.setText(R.id.tv_status, R.string.status_checked).setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.green_3ec68b));
                        break;
                }
            }
        }
    }
}
