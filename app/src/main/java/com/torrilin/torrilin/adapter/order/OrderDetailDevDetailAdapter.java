/*
 * Binds one SerDevCargoDetail enter/exit record per row of item_order_detail_dev_detail. Each row
 * shows two groups of three fields. The entry group holds the enter code, the rent date and the
 * enter staff. The exit group holds the exit code, the exit rent date and the exit staff. All six
 * are written through the custom ItemLayout and ShowRelativeLayout widgets rather than through the
 * holder's setText.
 */
package com.torrilin.torrilin.adapter.order;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.SerDevCargoDetail;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;

import java.util.List;

/**
 * 订单详情，设备详情，进退场记录
 */
public class OrderDetailDevDetailAdapter extends BaseQuickAdapter<SerDevCargoDetail, BaseViewHolder> {

    public OrderDetailDevDetailAdapter(@Nullable List<SerDevCargoDetail> data) {
        super(R.layout.item_order_detail_dev_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SerDevCargoDetail item) {

        // A null item leaves the recycled row exactly as it was bound before.
        if (item != null) {
            ItemLayout tvInNo = helper.getView(R.id.tv_enter_no);
            ItemLayout tvInRentTime = helper.getView(R.id.tv_enter_rent_time);
            ShowRelativeLayout tvInStaff = helper.getView(R.id.tv_enter_staff);

            ItemLayout tvOutNo = helper.getView(R.id.tv_exit_no);
            ItemLayout tvOutRentTime = helper.getView(R.id.tv_exit_rent_time);
            ShowRelativeLayout tvOutStaff = helper.getView(R.id.tv_exit_staff);

            // Values are handed to the widgets unchecked, so the way nulls appear depends on each
            // widget's own setText.
            tvInNo.setText(item.getEnterCode());
            tvInRentTime.setText(item.getRentDate());
            tvInStaff.setText(item.getEnterStaff());

            tvOutNo.setText(item.getExitCode());
            tvOutRentTime.setText(item.getExitRentDate());
            tvOutStaff.setText(item.getExitStaff());
        }
    }
}
