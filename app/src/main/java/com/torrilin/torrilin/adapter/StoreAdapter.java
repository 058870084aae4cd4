package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Store;

import java.util.List;

/**
 * Store rows in the shared common item layout. Only the whole row is clickable.
 */
public class StoreAdapter extends BaseQuickAdapter<Store, BaseViewHolder> {

    public StoreAdapter(@Nullable List<Store> data) {
        super(R.layout.item_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Store item) {
        if(item != null){
            // The dept name is written only when the dept code is non-empty.
            if(!TextUtils.isEmpty(item.getDeptCode())){
                helper.setText(R.id.tv_item_name, item.getDeptName());
            } else {
                helper.setText(R.id.tv_item_name, "");
            }

            helper.addOnClickListener(R.id.layout_main_item);
        }
    }
}
