/*
 * Binds each OrderDev to an item_order_detail_dev row, filling the text fields and blanking any
 * field whose value is null. The row title carries a 1-based running number, and that number is
 * counted separately for two groups: rows of type 1 form one group and all other rows form the
 * other. convert builds the title, and getPosition works out the number by scanning the adapter's
 * data from the top.
 */
package com.torrilin.torrilin.adapter.order;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.OrderDev;

import java.util.List;

public class OrderDetailDevAdapter extends BaseQuickAdapter<OrderDev, BaseViewHolder> {

    private String mFromat = "设备需求(%d)";
    private String mStringFromat = "换机设备需求(%d)";


    public OrderDetailDevAdapter(@Nullable List<OrderDev> data) {
        super(R.layout.item_order_detail_dev, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDev item) {
        if (item != null) {
            if(item.getType()!=null){
                if(item.getType().equals(1)){
                    // The title number comes from getPosition, not from the row's own position.
                    // For types [0, 1, 0, 1], the titles read 设备需求(1), 换机设备需求(1), 设备需求(2) and
                    // 换机设备需求(2). A null type gives an empty title.
                    helper.setText(R.id.tv_name,String.format(mStringFromat,getPosition(getData().get(helper.getLayoutPosition()))));
                }else {
                    helper.setText(R.id.tv_name,String.format(mFromat,getPosition(getData().get(helper.getLayoutPosition()))));
                }
            }else {
                helper.setText(R.id.tv_name, "");
            }
            helper.setText(R.id.tv_high_name, item.getShighName() == null ? "" : item.getShighName());
            helper.setText(R.id.tv_category, item.getCategoryName() == null ? "" : item.getCategoryName());
            helper.setText(R.id.tv_num, item.getNum() == null ? "" : item.getNum() + "");
            helper.setText(R.id.tv_days, item.getDays() == null ? "" : item.getDays() + "");// 预计用车天数
            helper.setText(R.id.tv_day_rent_price, item.getDayRentPrice() == null ? "" : item.getDayRentPrice() + ""); // 天租价
            helper.setText(R.id.tv_month_rent_price, item.getMonthRentPrice() == null ? "" : item.getMonthRentPrice() + ""); // 月租价
        }
    }

    /**
     * Counts the earlier rows that are in the same group as orderDev, stopping at the first row
     * whose code equals orderDev's code. If no row matches, the result is one more than the size
     * of the whole group. orderDev.getType() is unboxed, so it is only called where the type is
     * non-null. A row with a null code throws when it is compared.
     */
    private int getPosition(OrderDev orderDev) {
        int start = 1;
        for (OrderDev item : getData()) {
            if (item.getOrderDevCode().equals(orderDev.getOrderDevCode())) {
                break;
            } else {
                if (orderDev.getType() == 1 && Integer.valueOf(1).equals(item.getType())) {
                    start++;
                } else if (orderDev.getType() != 1 && !Integer.valueOf(1).equals(item.getType())) {
                    start++;
                }
            }
        }
        return start;
    }
}
