package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.City;

import java.util.List;

/**
 * city list adapter
 */

public class CityListAdapter extends BaseQuickAdapter<City, BaseViewHolder> {
    /**
     * Rows use the shared item_common layout.
     */
    public CityListAdapter(@Nullable List<City> data) {
        super(R.layout.item_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, City item) {
        if (item != null) {
            // The name is set only when the id is non-empty; otherwise the row's text is
            // cleared.
            if (!TextUtils.isEmpty(item.getId()))
                helper.setText(R.id.tv_item_name, item.getRegionName());
            else
                helper.setText(R.id.tv_item_name, "");
            helper.addOnClickListener(R.id.layout_main_item);
        }
    }
}
