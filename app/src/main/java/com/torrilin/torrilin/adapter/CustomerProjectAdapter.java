/*
 * Binds each Project in the adapter's data to one row, writing its project name into the row's
 * text view.
 */
package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Project;

import java.util.List;

/**
 * Lists project names in the shared item_common layout. Row taps go to the adapter's child-click
 * listener.
 */
public class CustomerProjectAdapter extends BaseQuickAdapter<Project, BaseViewHolder> {
    public CustomerProjectAdapter(@Nullable List<Project> data) {
        super(R.layout.item_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Project item) {
        if (item != null) {
            // A null or empty name writes an empty string rather than skipping the call, so a
            // reused row never keeps an earlier project's name.
            if (!TextUtils.isEmpty(item.getProjectName())) {
                helper.setText(R.id.tv_item_name, item.getProjectName());
            } else {
                helper.setText(R.id.tv_item_name, "");
            }

            helper.addOnClickListener(R.id.layout_main_item);
        }
    }
}
