/*
 * Shows an equipment-demand change as two rows using the item_order_detail_dev layout, titling
 * position 0 as the original demand and position 1 as the current one. Fields fall back to empty
 * strings when null, and prices are shown with a yuan sign and a per-day or per-month suffix. A
 * separate cargo-number list can be stored alongside the data through either setter.
 */
package com.torrilin.torrilin.adapter.order;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.OrderDev;
import com.torrilin.torrilin.util.StringUtils;

import java.util.List;

/**
 * 变更设备需求
 */
public class DevDemandChangeListAdapter extends BaseQuickAdapter<OrderDev, BaseViewHolder> {
    List<Integer> cargoNumList;

    public DevDemandChangeListAdapter(@Nullable List<OrderDev> data) {
        super(R.layout.item_order_detail_dev, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDev item) {
        if (item != null) {

            // indexOf uses equals, so two equal entries both resolve to index 0 and both get the
            // original-demand title.
            int index = getData().indexOf(item);

            if (index == 0) {
                helper.setText(R.id.tv_name, "原设备需求");
            } else if (index == 1) {
                helper.setText(R.id.tv_name, "现设备需求");
            }

            if (!TextUtils.isEmpty(item.getUseDate())) {
                helper.setText(R.id.tv_use_date, item.getUseDate() + " 用车");
            }
            helper.setText(R.id.tv_high_name, item.getShighName() == null ? "" : item.getShighName());
            helper.setText(R.id.tv_category, item.getCategoryName() == null ? "" : item.getCategoryName());
            helper.setText(R.id.tv_num, item.getNum() == null ? "" : item.getNum().toString() + "台");
            helper.setText(R.id.tv_days, item.getDays() == null ? "" : item.getDays().toString() + "天");
            if (null != item.getMatchDevNum() && item.getMatchDevNum() > 0) {
                helper.setText(R.id.actual_num, "实进" + item.getMatchDevNum() + "台");
            } else {
                helper.setText(R.id.actual_num, "");
            }
            // A day price of 350 is shown as "￥350/天"; null clears the view.
            helper.setText(R.id.tv_day_rent_price, item.getDayRentPrice() == null ? "" : "￥" + item.getDayRentPrice() + "/天");
            helper.setText(R.id.tv_month_rent_price, item.getMonthRentPrice() == null ? "" : "￥" + item.getMonthRentPrice() + "/月");

            if (!TextUtils.isEmpty(item.getWarehouseName())) {
                helper.setText(R.id.tv_store, item.getWarehouseName());
            }

            if (!TextUtils.isEmpty(item.getShowTypeName())) {
                helper.setText(R.id.tv_status, item.getShowTypeName());
            }

            if (item.getPayTimeCountDown() != null && item.getPayTimeCountDown() > 0) {
                // The countdown view is shown only for a positive value; null or non-positive
                // values blank and hide it.
                helper.setVisible(R.id.tv_time_countdown, true);
            } else {
                helper.setText(R.id.tv_time_countdown, "");
                helper.setVisible(R.id.tv_time_countdown, false);
            }

            helper.setText(R.id.tv_create_time,"创建于:"+ StringUtils.toString(item.getCreateTime()));

        }

    }

    /**
     * Stores the cargo numbers before replacing the adapter data, so the list is in place when the
     * rows are rebuilt.
     */
    public void setNewData(List<Integer> cargoNums, List<OrderDev> orderDevs) {
        cargoNumList = cargoNums;
        setNewData(orderDevs);
    }

    public void setCargoNums(List<Integer> cargoNums) {
        cargoNumList = cargoNums;
    }
}
