/*
 * Binds selectable devices with their brand and factory code, and marks each row with a selected
 * or normal icon depending on whether the item is in the list given to setSelectedData. Taps on
 * the row layout are reported as child clicks.
 */
package com.torrilin.torrilin.adapter.transfer;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.TransferDev;

import java.util.List;

public class TransferDevSelectAdapter extends BaseQuickAdapter<TransferDev, BaseViewHolder> {
    List<TransferDev> mSelectedData;

    /**
     * Keeps the given list itself, so the caller's later adds and removes show on rebound rows.
     */
    public void setSelectedData(List<TransferDev> datas) {
        mSelectedData = datas;
    }

    public TransferDevSelectAdapter(@Nullable List<TransferDev> data) {
        super(R.layout.item_select_dev_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferDev item) {
        // Selection is tested with contains on the selected list; with no list set, every row
        // shows the normal icon.
        if (item != null) {
            // A null brand or code leaves just the label text.
            helper.setText(R.id.tv_category, item.getBrand() == null ? "品牌: " : "品牌: " + item.getBrand());
            helper.setText(R.id.tv_factory_code, item.getCotegoryCode() == null ? "出厂编号: " : "出厂编号: " + item.getCotegoryCode());

            helper.addOnClickListener(R.id.layout);
            // A recycled row may still show another device's icon.
            helper.setImageResource(R.id.iv_choice, mSelectedData != null && mSelectedData.contains(item) ? R.mipmap.btn_selected : R.mipmap.btn_normal);
        }
    }
}
