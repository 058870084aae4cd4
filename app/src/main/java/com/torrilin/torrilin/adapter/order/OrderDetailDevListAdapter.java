/*
 * Binds SerDevCargo equipment entries into item_order_detail_dev_list rows. Each row shows the
 * factory code, brand and model as labelled text, plus a status label mapped from a numeric status
 * code. The whole row is registered as a child-click target, so taps go through BaseQuickAdapter's
 * child click listener.
 */
package com.torrilin.torrilin.adapter.order;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.SerDevCargo;

import java.util.List;

/**
 * ：订单详情，设备清单适配器
 */

public class OrderDetailDevListAdapter extends BaseQuickAdapter<SerDevCargo, BaseViewHolder> {

    public OrderDetailDevListAdapter(@Nullable List<SerDevCargo> data) {
        super(R.layout.item_order_detail_dev_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SerDevCargo item) {

        if (item != null) {

            // Plain string concatenation is used here, so a null value prints as the text "null"
            // after its label.
            helper.setText(R.id.tv_factory_code, "出厂编号: " + item.getDevCode());
            helper.setText(R.id.tv_brand, "品牌: " + item.getBrand());
            helper.setText(R.id.tv_model, "型号: " + item.getProductModel());


            // Only codes 1 to 5 set a label. A null code or any other value leaves tv_dev_status
            // untouched, so a recycled row keeps the previous row's status.
            if (item.getDevStatus() != null) {
                switch (item.getDevStatus()) {
                    case 1:
                        helper.setText(R.id.tv_dev_status, "租赁中");
                        break;
                    case 2:
                        helper.setText(R.id.tv_dev_status, "已退租");
                        break;
                    case 3:
                        helper.setText(R.id.tv_dev_status, "报停中");
                        break;
                    case 4:
                        helper.setText(R.id.tv_dev_status, "开机中");
                        break;
                    case 5:
                        helper.setText(R.id.tv_dev_status, "拆件中");
                        break;
                }
            }
            // The click is delivered to the adapter's OnItemChildClickListener with id
            // layout_main_item.
            helper.addOnClickListener(R.id.layout_main_item);
        }
    }
}
