/*
 * Lists rented devices, filling each row's code and model through formatted string resources. It
 * hides the row's delete and check-device views and registers the row layout as a child click
 * target.
 */
package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.OrderRentDev;

import java.util.List;

public class OrderRentDevListAdapter extends BaseQuickAdapter<OrderRentDev, BaseViewHolder> {
    public OrderRentDevListAdapter(@Nullable List<OrderRentDev> data) {
        super(R.layout.item_order_rent_dev, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRentDev item) {
        // Each value goes through a format string resource, so the label text around the value
        // comes from the resources.
        helper.setText(R.id.tv_device_code, mContext.getResources().getString(R.string.tv_device_code, item.getDevCode()));
        helper.setText(R.id.tv_brand, mContext.getResources().getString(R.string.model, item.getDevType()));
        // Both actions are hidden on every row, so this list only reports taps on the whole row.
        helper.setVisible(R.id.tv_delete, false);
        helper.setVisible(R.id.tv_check_device, false);
        helper.addOnClickListener(R.id.layout_main_item);
    }
}
