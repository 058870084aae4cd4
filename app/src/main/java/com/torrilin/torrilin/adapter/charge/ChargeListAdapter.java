/*
 * Shows Charge items in the shared item_dev_enter_exit_list layout and repurposes its views. The
 * code line holds the payment request code, tv_create_time holds the reported amount and
 * tv_approve_status holds the formatted create date, while tv_status is blanked. The mIsMainList
 * flag, set through setIsMainList, decides whether the customer name and order code lines may
 * appear; when it is false both stay hidden. Taps on layout_main_item go to the child-click
 * listener.
 */
package com.torrilin.torrilin.adapter.charge;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Charge;
import com.torrilin.torrilin.util.date.DateUtils;

import java.util.List;

public class ChargeListAdapter extends BaseQuickAdapter<Charge, BaseViewHolder> {

    /**
     * Defaults to true, so an adapter built without setIsMainList shows the customer and order
     * lines. A change affects only rows bound afterwards.
     */
    private boolean mIsMainList = true;

    public ChargeListAdapter(@Nullable List<Charge> data) {
        super(R.layout.item_dev_enter_exit_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Charge item) {
        if (item != null) {

            helper.setText(R.id.tv_status, "");
            helper.setBackgroundRes(R.id.iv_order, R.mipmap.ic_charge);
            helper.setText(R.id.tv_enter_exit_code, mContext.getString(R.string.charge_code, item.getPayreqCode() == null ? "" : item.getPayreqCode()));

            TextView tvCusName = helper.getView(R.id.tv_cust_name);
            TextView tvManagerName = helper.getView(R.id.tv_manager_name);
            // In main-list mode each line appears only when its value is non-empty. For example, a
            // charge with a customer name and a null order code shows the customer line and hides
            // the order line.
            if (mIsMainList) {
                if (TextUtils.isEmpty(item.getCustomerName())) {
                    tvCusName.setVisibility(View.GONE);
                } else {
                    tvCusName.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_cust_name, mContext.getString(R.string.order_customer_name, item.getCustomerName() == null ? "" : item.getCustomerName()));
                }

                if (TextUtils.isEmpty(item.getOrderCode())) {
                    tvManagerName.setVisibility(View.GONE);
                } else {
                    tvManagerName.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_manager_name, mContext.getString(R.string.order_code, item.getOrderCode() == null ? "" : item.getOrderCode()));
                }
            } else {
                tvCusName.setVisibility(View.GONE);
                tvManagerName.setVisibility(View.GONE);
            }

            helper.setText(R.id.tv_create_time, mContext.getString(R.string.report_fund, item.getReportAmount() == null ? "" : item.getReportAmount()));
            helper.setText(R.id.tv_approve_status, mContext.getString(R.string.create_date, item.getCreateDate() == null ? "" : DateUtils.strFormatStr(item.getCreateDate())));

            helper.addOnClickListener(R.id.layout_main_item);
        }
    }

    /**
     * Returns this so the call can be chained directly onto the constructor.
     */
    public ChargeListAdapter setIsMainList(boolean isMainList) {
        this.mIsMainList = isMainList;
        return this;
    }
}
