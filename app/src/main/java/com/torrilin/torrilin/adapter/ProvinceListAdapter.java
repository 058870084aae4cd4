/*
 * Binds Province rows into the shared common item layout. It writes each province's display text
 * into one text view and registers the row container for child clicks. A null item leaves the
 * row's views unchanged.
 */
package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Province;

import java.util.List;

public class ProvinceListAdapter extends BaseQuickAdapter<Province, BaseViewHolder> {

    public ProvinceListAdapter(@Nullable List<Province> data) {
        super(R.layout.item_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Province item) {
        if(item != null){
            // The text is written only when the province's value is non-empty; otherwise it is
            // cleared.
            if(!TextUtils.isEmpty(item.getValue())){
                helper.setText(R.id.tv_item_name, item.getText());
            } else {
                helper.setText(R.id.tv_item_name, "");
            }

            // Lets the owner receive taps on the row through the adapter's item-child click
            // callback.
            helper.addOnClickListener(R.id.layout_main_item);
        }
    }
}
