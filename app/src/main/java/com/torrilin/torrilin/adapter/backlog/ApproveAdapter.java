/*
 * Binds each Approval into an item_backlog row: the title, order code and creation time are each
 * written only when non-empty, and the order block is registered as a child click target for the
 * adapter's item child click listener.
 */
package com.torrilin.torrilin.adapter.backlog;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Approval;

import java.util.List;

public class ApproveAdapter extends BaseQuickAdapter<Approval, BaseViewHolder> {
	public static final String WH_HEAD = "WH";
	public static final String DB_HEAD = "DB";
	public static final String MT_HEAD = "MT";
	public static final String FWJ_HEAD = "FWJ";
	public static final String EXT_HEAD = "EXT";

	private int mStatus;

	public ApproveAdapter(@Nullable List<Approval> data, int status) {
		super(R.layout.item_backlog, data);
		mStatus = status;
	}

	@Override
	protected void convert(BaseViewHolder helper, Approval item) {
		if(item != null) {
			if(!TextUtils.isEmpty(item.getTitle())) {
				helper.setText(R.id.tv_name_approval, item.getTitle());
			}
			if(!TextUtils.isEmpty(item.getBizNo())) {
				// For biz type 32 only the part of the number before the first underscore is
				// shown, so "A12_3" shows "A12". A number made only of underscores splits to an
				// empty array, and the catch then leaves the code text unset.
				if(32 == item.getBizType()) {
					try {
						String bizNo = item.getBizNo().split("_")[0];
						helper.setText(R.id.tv_order_code, mContext.getString(R.string.backlog_order_code, bizNo));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					helper.setText(R.id.tv_order_code, mContext.getString(R.string.backlog_order_code, item.getBizNo()));
				}
			}
			if(!TextUtils.isEmpty(item.getCreateTime())) {
				helper.setText(R.id.tv_create_time, mContext.getString(R.string.backlog_create_time, item.getCreateTime()));
			}
			helper.addOnClickListener(R.id.layout_order);
		}
	}

}
