/*
 * Binds Balance items into item_dev_enter_exit_list rows with a fixed balance icon, showing the
 * settlement code, customer name, order code and creation date. The whole row is made a child
 * click target, and null fields are shown as empty text.
 */
package com.torrilin.torrilin.adapter.balance;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Balance;
import com.torrilin.torrilin.util.date.DateUtils;

import java.util.List;

public class BalanceListAdapter extends BaseQuickAdapter<Balance, BaseViewHolder> {

	public BalanceListAdapter(@Nullable List<Balance> data) {
		super(R.layout.item_dev_enter_exit_list, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, Balance item) {
		if(item != null){
			// A delete flag of 1 shows the cancelled label; any other value clears the status,
			// which a recycled row could otherwise keep.
			if(item.getDelFlag() == 1){
				helper.setText(R.id.tv_status, R.string.status_canceled);
			}else{
				helper.setText(R.id.tv_status, "");
			}
			helper.setTextColor(R.id.tv_status, 0xffcccccc);
			helper.setBackgroundRes(R.id.iv_order, R.mipmap.ic_balance);
			helper.setText(R.id.tv_enter_exit_code, mContext.getString(R.string.balance_code, (item.getSettlementCode() == null) ? "" : item.getSettlementCode()));
			helper.setText(R.id.tv_cust_name, mContext.getString(R.string.order_customer_name, (item.getCustomerName() == null) ? "" : item.getCustomerName()));
			helper.setText(R.id.tv_manager_name, mContext.getString(R.string.order_code, (item.getOrderCode() == null) ? "" : item.getOrderCode()));
			// The creation date is formatted only when present, and it fills both the create-time
			// view and the approve-status view under two different labels.
			helper.setText(R.id.tv_create_time, mContext.getString(R.string.create_date, (item.getCreateDate() == null) ? "" : DateUtils.strFormatStr(item.getCreateDate())));
			helper.setText(R.id.tv_approve_status, mContext.getString(R.string.balance_create_date, (item.getCreateDate() == null) ? "" : DateUtils.strFormatStr(item.getCreateDate())));
			helper.addOnClickListener(R.id.layout_main_item);
		}

	}

}
