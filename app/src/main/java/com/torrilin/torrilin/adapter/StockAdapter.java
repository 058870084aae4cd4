/*
 * Binds stock summary rows with fixed prefixes. Each row shows the product name, the waiting,
 * rented and total counts, the height suffixed with M, and the store name. Picasso loads the
 * product image into the logo view.
 */
package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Stock;

import java.util.List;

public class StockAdapter extends BaseQuickAdapter<Stock, BaseViewHolder> {
    public StockAdapter(@Nullable List<Stock> data) {
        super(R.layout.item_stock_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Stock item) {
        if(item != null){

            helper.setText(R.id.title_textview, item.getProductName());
            helper.setText(R.id.wait_zu_textview, "待租"+item.getDzTotal());
            helper.setText(R.id.already_zu_textview, "已租"+item.getZzTotal());
            helper.setText(R.id.all_textview, "全部"+item.getTotal());
            helper.setText(R.id.shigh_textview, item.getShigh()+"M");
            helper.setText(R.id.store_textview, item.getStoreName());
            helper.addOnClickListener(R.id.layout);
            // Picasso loads asynchronously, and into() cancels any earlier request for the same
            // ImageView, so a reused row does not later receive the previous image.
            Picasso.with(mContext).load(item.getProductImg())
                    .into((ImageView) helper.getView(R.id.logo_imageview));
        }
    }
}
