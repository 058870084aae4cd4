package com.torrilin.torrilin.adapter.product;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Product;
import com.torrilin.torrilin.entity.element.ProductInfo;

import java.util.List;

/**
 * Binds Product rows into product_list_item. Image, name, spec summary and height each fill
 * when their data is present and are cleared otherwise.
 */
public class ProductAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_desp)
    TextView tvProductDesp;
    @BindView(R.id.tv_product_height)
    TextView tvProductHeight;


    public ProductAdapter(@Nullable List<Product> data) {
        super(R.layout.product_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        if (item != null) {
            // With no file URL any pending request is cancelled and the placeholder is shown.
            // The placeholder covers both loading and load failure.
            if (!TextUtils.isEmpty(item.getFile())) {
                Picasso.with(mContext)
                        .load(item.getFile())
                        .placeholder(R.mipmap.ic_place_holder)
                        .error(R.mipmap.ic_place_holder)
                        .into((ImageView) helper.getView(R.id.iv_product));
            } else {
                Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.iv_product));
                helper.setImageResource(R.id.iv_product, R.mipmap.ic_place_holder);
            }
            if (!TextUtils.isEmpty(item.getName())) {
                helper.setText(R.id.tv_product_name, item.getName());
            } else {
                helper.setText(R.id.tv_product_name, "");
            }
            ProductInfo productInfo = item.getItems();
            if (productInfo != null) {
                // Builds e.g. "高12m / 宽2m / 载重230kg". A blank value becomes "0" and a blank unit
                // becomes "m" or "kg". A separator is added only between parts.
                StringBuilder builder = new StringBuilder("");

                ProductInfo.HIGHBean highBean = productInfo.getHIGH();
                if (highBean != null) {
                    builder.append("高")
                            .append(
                                    TextUtils.isEmpty(highBean.getAttrValue()) ? "0" : highBean.getAttrValue()
                            )
                            .append(
                                    TextUtils.isEmpty(highBean.getAttrUnit()) ? "m" : highBean.getAttrUnit()
                            );
                }
                ProductInfo.REDIUSBean redius = productInfo.getREDIUS();
                if (redius != null) {
                    // The separator is added only if something was appended before it.
                    builder.append(builder.length() > 0 ? " / " : "")
                            .append("宽")
                            .append(
                                    TextUtils.isEmpty(redius.getAttrValue()) ? "0" : redius.getAttrValue()
                            )
                            .append(
                                    TextUtils.isEmpty(redius.getAttrUnit()) ? "m" : redius.getAttrUnit()
                            );
                }
                ProductInfo.LOADBean load = productInfo.getLOAD();
                if (load != null) {
                    builder.append(builder.length() > 0 ? " / " : "")
                            .append("载重")
                            .append(
                                    TextUtils.isEmpty(load.getAttrValue()) ? "0" : load.getAttrValue()
                            )
                            .append(
                                    TextUtils.isEmpty(load.getAttrUnit()) ? "kg" : load.getAttrUnit()
                            );
                }
                // Set even when the builder is empty, so a row without any of the three specs
                // shows blank text.
                helper.setText(
                        R.id.tv_product_desp,
                        builder.toString()
                );

                ProductInfo.SHIGHBean shighBean = productInfo.getSHIGH();
                if (shighBean != null) {

                    // Value and unit are joined with no default, unlike the summary above. A null
                    // part is left out.
                    helper.setText(
                            R.id.tv_product_height,
                            (shighBean.getAttrValue() == null ? "" : shighBean.getAttrValue())
                                    + (shighBean.getAttrUnit() == null ? "" : shighBean.getAttrUnit())
                    );
                } else {
                    helper.setText(R.id.tv_product_height, "");
                }
            } else {
                helper.setText(R.id.tv_product_desp, "");
                helper.setText(R.id.tv_product_height, "");
            }
        }
    }
}
