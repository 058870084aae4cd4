/*
 * Binds Balance items into order-detail rows showing the settlement code and creation date, then
 * derives a status label from the delete flag and the service status.
 */
package com.torrilin.torrilin.adapter.balance;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Balance;
import com.torrilin.torrilin.util.date.DateUtils;

import java.util.List;

public class OrderDetailBalanceAdapter extends BaseQuickAdapter<Balance, BaseViewHolder> {

	public OrderDetailBalanceAdapter(@Nullable List<Balance> data) {
		super(R.layout.item_order_detail_enter_exit_list, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, Balance item) {
		if(item != null){
			helper.setText(R.id.tv_enter_exit_code, mContext.getString(R.string.balance_code, (item.getSettlementCode() == null) ? "" : item.getSettlementCode()));
			// The same formatted creation date fills tv_create_time and tv_staff under two labels;
			// a null date gives empty text instead of being formatted.
			helper.setText(R.id.tv_create_time, mContext.getString(R.string.create_date, (item.getCreateDate() == null) ? "" : DateUtils.strFormatStr(item.getCreateDate())));
			helper.setText(R.id.tv_staff, mContext.getString(R.string.balance_create_date, (item.getCreateDate() == null) ? "" : DateUtils.strFormatStr(item.getCreateDate())));
			// The status is reset to empty text in the default colour first, so each later branch
			// only overrides what it needs; a cancelled row keeps this colour.
			helper.setText(R.id.tv_status, "").setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.gray_3333));
			// A delete flag of 1 wins over any service status.
			if(1 == item.getDelFlag()){
				helper.setText(R.id.tv_status, R.string.status_canceled);
			}else {
				// Status 1 is unchecked and 2 is checked. A null or any other value shows no
				// status text, in the default colour.
				if(null != item.getServiceStatus()){
					switch (item.getServiceStatus()){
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

}
