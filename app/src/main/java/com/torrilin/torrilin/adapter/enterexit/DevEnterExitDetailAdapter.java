/*
 * Inflates item_enter_exit_detail rows for DevEnterExitDemand items, with the list held by
 * BaseQuickAdapter; convert sets no views, so every row shows its layout exactly as inflated.
 */
package com.torrilin.torrilin.adapter.enterexit;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.DevEnterExitDemand;

import java.util.List;

/**
 * 进出场调度单的adapter
 */
public class DevEnterExitDetailAdapter extends BaseQuickAdapter<DevEnterExitDemand, BaseViewHolder> {

    public DevEnterExitDetailAdapter(@Nullable List<DevEnterExitDemand> data) {
        super(R.layout.item_enter_exit_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevEnterExitDemand item) {

    }
}
