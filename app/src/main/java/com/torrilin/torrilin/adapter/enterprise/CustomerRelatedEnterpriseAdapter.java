/*
 * Lists enterprises as rows of the shared item_common layout, showing each one's name and
 * registering a click on the row's main layout, which the base adapter reports through its
 * child-click callback.
 */
package com.torrilin.torrilin.adapter.enterprise;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Enterprise;

import java.util.List;

public class CustomerRelatedEnterpriseAdapter extends BaseQuickAdapter<Enterprise, BaseViewHolder> {

    public CustomerRelatedEnterpriseAdapter(@Nullable List<Enterprise> data) {
        super(R.layout.item_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Enterprise item) {
        if (item != null) {
            // An empty name clears the text, so a recycled row does not keep the previous item's
            // name.
            if (!TextUtils.isEmpty(item.getEnterpriseName())) {
                helper.setText(R.id.tv_item_name, item.getEnterpriseName());
            } else {
                helper.setText(R.id.tv_item_name, "");
            }
            // The registered target is the row container, so a tap anywhere on the row reaches the
            // child-click listener along with the row's position.
            helper.addOnClickListener(R.id.layout_main_item);
        }
    }
}
