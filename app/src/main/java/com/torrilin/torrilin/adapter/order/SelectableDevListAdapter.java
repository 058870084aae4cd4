/*
 * Shows an order's device requirements as a single-choice list in item_selectable_dev_list.
 * convert numbers each row by its position in the list given to the constructor. It fills the
 * category, quantity, days, prices, warehouse and creation time, and draws the check icon by
 * comparing the row with mSelectedDev. Only setSelectedDev changes the selection. Clicks on
 * R.id.layout reach the caller through BaseQuickAdapter's child-click listener.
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

public class SelectableDevListAdapter extends BaseQuickAdapter<OrderDev, BaseViewHolder>{

    /**
     * Format for the row title, where %d receives the row's 1-based position.
     */
    private String mFromat = "设备需求(%d)";
    private OrderDev mSelectedDev;
    /**
     * This is the same list reference the base adapter holds, kept here for indexOf lookups.
     */
    private List<OrderDev> mList;

    public SelectableDevListAdapter(@Nullable List<OrderDev> data) {
        super(R.layout.item_selectable_dev_list, data);
        mList =  data;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDev item) {
        if(item != null){
            if(mList != null && mList.size() > 0){
                // indexOf uses equals, so the first item gets "设备需求(1)". Two equal items would
                // show the same number, and an item not in the list would show 0.
                helper.setText(R.id.tv_name, String.format(mFromat, mList.indexOf(item) + 1));
            }

            helper.setText(R.id.tv_high_name, item.getShighName() == null ? "" : item.getShighName());

            helper.setText(R.id.tv_category, item.getCategoryName() == null ? "" : item.getCategoryName());

            helper.setText(R.id.tv_num, item.getNum() == null ? "" : item.getNum().toString()+"台");

            helper.setText(R.id.tv_days, item.getDays() == null ? "" : item.getDays().toString()+"天");

            // The actual-count line appears only when the matched count is positive. A null or
            // zero count clears it.
            if(item.getMatchDevNum()!=null&&item.getMatchDevNum()>0){
                helper.setText(R.id.actual_num,"实进"+item.getMatchDevNum()+"台");
            }else{
                helper.setText(R.id.actual_num,"");
            }


            helper.setText(R.id.tv_day_rent_price, item.getDayRentPrice() == null ? "" : "￥"+ item.getDayRentPrice()+ "/天");

            helper.setText(R.id.tv_month_rent_price, item.getMonthRentPrice() == null ? "" : "￥"+ item.getMonthRentPrice()+ "/月");
            // Warehouse and show-type text are written only when non-empty. Otherwise the view
            // keeps its earlier text.
            if(!TextUtils.isEmpty(item.getWarehouseName())){
                helper.setText(R.id.tv_store, item.getWarehouseName());
            }
            if(!TextUtils.isEmpty(item.getShowTypeName())){
                helper.setText(R.id.tv_status,item.getShowTypeName());
            }


            if(item.getPayTimeCountDown() == null || item.getPayTimeCountDown() <= 0){
                helper.setText(R.id.tv_time_countdown, "");
                helper.setVisible(R.id.tv_time_countdown,false);
            }else{
                helper.setVisible(R.id.tv_time_countdown,false);
            }
            helper.setText(R.id.tv_create_time, "创建于:"+StringUtils.toString(item.getCreateTime()));

            helper.addOnClickListener(R.id.layout);

            // This is an identity comparison, not equals, so the selected object must be the same
            // instance held in the list.
            if(item == mSelectedDev){
                helper.setImageResource(R.id.iv_choice, R.mipmap.btn_selected);
            }else{
                helper.setImageResource(R.id.iv_choice, R.mipmap.btn_normal);
            }
        }
    }

    /**
     * Only stores the choice. Rows redraw their icons after the caller notifies the adapter.
     */
    public void setSelectedDev(OrderDev orderDev) {
        this.mSelectedDev = orderDev;
    }

    public OrderDev getSelectedDev(){
        return mSelectedDev;
    }
}
