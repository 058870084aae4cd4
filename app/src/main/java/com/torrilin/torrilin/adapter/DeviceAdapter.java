/*
 * Turns each Device into a list row. Its two identity strings fill the title and code lines, its
 * current status code picks both a label and a colour, and its product image reference is loaded
 * into the logo view.
 */
package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Device;

import java.util.List;

/**
 * Device row with identity, self code, status label and product image.
 */
public class DeviceAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {
    public DeviceAdapter(@Nullable List<Device> data) {
        // The list passed in becomes the adapter's data, and each row is inflated from
        // item_device_list.
        super(R.layout.item_device_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        if (item != null) {
            // Identity and self identity are written as they come, with no empty check.
            helper.setText(R.id.title_textview, item.getIdentity());
            helper.setText(R.id.code_textview, item.getSelfIdentity());
            //TODO 位置
            helper.setText(R.id.position_textview,"");
            // Taps on the row's layout go to the adapter's child-click listener.
            helper.addOnClickListener(R.id.layout);
            // Status codes 0 to 3, 5 and 6 each set label and colour together. Any other code clears
            // the label.
            switch (item.getCurrStatus()) {
                case 0:
                    helper.setText(R.id.status_textview, "待租");
                    helper.setTextColor(R.id.status_textview, mContext.getResources().getColor(R.color.status_wait));
                    break;
                case 1:
                    helper.setText(R.id.status_textview, "待进场");
                    helper.setTextColor(R.id.status_textview, mContext.getResources().getColor(R.color.status_dai_jing_chang));
                    break;
                case 2:
                    helper.setText(R.id.status_textview, "整备");
                    helper.setTextColor(R.id.status_textview, mContext.getResources().getColor(R.color.status_zb));
                    break;
                case 3:
                    helper.setText(R.id.status_textview, "在租");
                    helper.setTextColor(R.id.status_textview, mContext.getResources().getColor(R.color.status_ing));
                    break;
                case 5:
                    helper.setText(R.id.status_textview, "拆件");
                    helper.setTextColor(R.id.status_textview, mContext.getResources().getColor(R.color.status_chai));
                    break;
                case 6:
                    helper.setText(R.id.status_textview, "报停");
                    helper.setTextColor(R.id.status_textview, mContext.getResources().getColor(R.color.status_stop));
                    break;
                // Code 4, for example, ends here. The text colour is left as the reused row last
                // had it, which is not seen while the label is empty.
                default:
                    helper.setText(R.id.status_textview, "");
                    break;
            }
            // Picasso loads the image asynchronously and cancels any earlier request on the same
            // ImageView. A reused row therefore ends with this device's image.
            Picasso.with(mContext).load(item.getProductImg()).into((ImageView)helper.getView(R.id.logo_imageview));
        }

    }
}
