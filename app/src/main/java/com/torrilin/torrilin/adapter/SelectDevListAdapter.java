/*
 * Lists rented devices for picking and marks a row as selected when its device code equals the
 * code of an entry in a selection list. setSelectedData replaces the whole selection, while the
 * add and remove methods change one item at a time. None of these methods redraws, so the marks
 * change only when convert next runs for a row.
 */
package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.OrderRentDev;

import java.util.ArrayList;
import java.util.List;

public class SelectDevListAdapter extends BaseQuickAdapter<OrderRentDev, BaseViewHolder> {
    /**
     * Stored by reference, so add and remove also change the caller's list; null means nothing is
     * selected.
     */
    List<OrderRentDev> mSelectedData;

    public SelectDevListAdapter(@Nullable List<OrderRentDev> data) {
        super(R.layout.item_select_dev_list, data);
    }

    public void setSelectedData(List<OrderRentDev> datas){
        this.mSelectedData = datas;
    }

    public void addSelectedData(OrderRentDev data){
        if(mSelectedData == null){
            mSelectedData = new ArrayList<>();
        }
        // Duplicates are judged by OrderRentDev.equals, while convert matches rows by device code.
        if(!mSelectedData.contains(data)){
            mSelectedData.add(data);
        }
    }

    public void removeSelectedData(OrderRentDev data){
        if(mSelectedData != null && mSelectedData.contains(data)){
            mSelectedData.remove(data);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRentDev item) {
        if(item != null){
            helper.setText(R.id.tv_category, item.getDevType() == null ? "型号: " : "型号: " + item.getDevType());
            helper.setText(R.id.tv_factory_code, item.getDevCode() == null ? "出厂编号: " : "出厂编号: " + item.getDevCode());

            helper.addOnClickListener(R.id.layout);

            // Reset first so a reused row never keeps an earlier selected mark.
            helper.setImageResource(R.id.iv_choice, R.mipmap.btn_normal);
            if(mSelectedData != null){
                for(OrderRentDev info : mSelectedData){
                    // An entry with a null code never matches, and a row with a null code matches
                    // nothing, because equals(null) is false.
                    if(info.getDevCode() != null && info.getDevCode().equals(item.getDevCode())){
                        helper.setImageResource(R.id.iv_choice, R.mipmap.btn_selected);
                        break;
                    }
                }
            }
        }
    }
}
