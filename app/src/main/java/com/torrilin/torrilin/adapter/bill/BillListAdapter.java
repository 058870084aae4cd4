/*
 * Binds Bill items into item_common_module_list rows with a fixed bill icon, the statement code,
 * customer name and order code, and makes the whole row a child click target.
 */
package com.torrilin.torrilin.adapter.bill;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Bill;

import java.util.List;

public class BillListAdapter extends BaseQuickAdapter<Bill, BaseViewHolder> {
	private int mStatus;

	public BillListAdapter(@Nullable List<Bill> data) {
		super(R.layout.item_common_module_list, data);
	}

	public BillListAdapter(@Nullable List<Bill> data, int status) {
		super(R.layout.item_common_module_list, data);
		mStatus = status;
	}

	@Override
	protected void convert(BaseViewHolder helper, Bill item) {
		if(item != null){
			helper.setBackgroundRes(R.id.iv_module, R.mipmap.ic_list_bill);
			helper.setText(R.id.tv_code, "对账单号：" + item.getStatementCode());
			// Options 1 and 2 are shown on every row; only option 3 depends on the bill.
			helper.setVisible(R.id.tv_option_1, true).setText(R.id.tv_option_1, mContext.getString(R.string.order_customer_name, item.getCustomerName()));
			helper.setVisible(R.id.tv_option_2, true).setText(R.id.tv_option_2, mContext.getString(R.string.order_code, item.getOrderCode()));

			//只有有审批日期的单子显示
			if(!TextUtils.isEmpty(item.getApproveDate())){
				helper.setVisible(R.id.tv_option_3, true).setText(R.id.tv_option_3, ("对账单生成日：" + item.getCreateDate()));
			} else {
				// setGone with false removes option 3 from the layout entirely, so the row closes
				// up rather than leaving a blank line.
				helper.setGone(R.id.tv_option_3, false);
			}
			helper.addOnClickListener(R.id.layout_main_item);
		}

	}

}
