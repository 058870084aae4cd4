/*
 * Binds BillDev items into the same item_balance_dev layout as the balance device list, hiding its
 * select icon and button and relabelling the two date fields. The end date becomes a required time
 * field, with taps reported to the child click listener, only when the list is not in detail mode
 * and canEdit returns true.
 */
package com.torrilin.torrilin.adapter.bill;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.BillDev;
import com.torrilin.torrilin.widget.item.ItemLayout;

import java.util.List;

/**
 * 对账单设备列表
 *
 */
public class BillDevListAdapter extends BaseQuickAdapter<BillDev, BaseViewHolder> {
    private boolean mIsFromDetail;

    public BillDevListAdapter(@Nullable List<BillDev> data, boolean isFromDetail) {
        super(R.layout.item_balance_dev, data);
        mIsFromDetail = isFromDetail;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillDev item) {
        if (item != null) {
            helper.setVisible(R.id.iv_select_dev, false);
            helper.setVisible(R.id.btn_select_dev, false);

            ItemLayout layoutDevModel = (ItemLayout) helper.getView(R.id.layout_dev_model);
            ItemLayout layoutDevCode = (ItemLayout) helper.getView(R.id.layout_dev_code);
            ItemLayout layoutStartDate = (ItemLayout) helper.getView(R.id.layout_balance_start_date);
            ItemLayout layoutEndDate = (ItemLayout) helper.getView(R.id.layout_balance_end_date);
            // The labels are set in code, since this layout is shared with the balance device
            // list.
            layoutStartDate.setLeftText("对账开始日");
            layoutEndDate.setLeftText("对账截止日");

            // The row number is one-based, taken from the item's position, and uses the detail
            // index text in both modes.
            helper.setText(R.id.tv_index, String.format(mContext.getString(R.string.dev_detail_index), getData().indexOf(item) + 1));
            if (mIsFromDetail || !canEdit(item)) {
                layoutEndDate.setTypeView(ItemLayout.TYPE_VIEW);
                layoutEndDate.setLeftStarVisible(View.INVISIBLE);
            }else{
                layoutEndDate.setTypeView(ItemLayout.TYPE_TIME);
                layoutEndDate.setLeftStarVisible(View.VISIBLE);
                helper.addOnClickListener(R.id.layout_balance_end_date);
            }
            layoutDevCode.setText(item.getDevFactoryCode());
            layoutDevModel.setText(item.getDevModelCode());
            layoutStartDate.setText(item.getBeginDate());
            layoutEndDate.setText(item.getEndDate());
        }
    }

    /**
     * True only when canEdit is exactly "0"; a null item, a null flag and any other value such as
     * "1" give false. This is the reverse sense of the "1" check in the balance device list.
     */
    private boolean canEdit(BillDev billDev){
        if(billDev == null || billDev.getCanEdit() == null){
            return false;
        }
        if(TextUtils.equals(billDev.getCanEdit(), "0")){
            //可编辑
            return true;
        }
        return false;
    }
}
