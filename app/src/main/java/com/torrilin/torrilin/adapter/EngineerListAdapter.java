/*
 * Fills each cell with a TabEntity's title and its selected-state icon, used as the background,
 * and registers the cell layout as a child click target.
 */
package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.TabEntity;

import java.util.List;

public class EngineerListAdapter extends BaseQuickAdapter<TabEntity, BaseViewHolder> {
    public EngineerListAdapter(@Nullable List<TabEntity> data) {
        super(R.layout.item_main_function, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabEntity item) {
        // There is no null guard here, so every entry in the list must be non-null.
        helper.setText(R.id.tv_item_name, item.getTabTitle())
                .setBackgroundRes(R.id.iv_item_icon, item.getTabSelectedIcon())
                .addOnClickListener(R.id.layout_main_item);
    }
}
