/*
 * Binds Device items to the stock device row. The top-left text joins self-identity and identity
 * at different relative sizes, the top-right shows a status name colored by status code, and the
 * bottom-left joins warehouse and product names. Each bind also rebuilds the top-right view's
 * constraint layout params, and the row container is registered for child clicks.
 */
package com.torrilin.torrilin.stock.ui.adapter;

import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.RelativeSizeSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Device;
import com.torrilin.torrilin.util.StringUtils;

public class StockDeviceAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

    public StockDeviceAdapter() {
        super(R.layout.layout_stock_device_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        StringBuffer buffer = new StringBuffer();
        //左上 自编号和编号
        if(TextUtils.isEmpty(item.getSelfIdentity())) {
            buffer.append(helper.itemView.getContext().getString(R.string.device_self_identity_empty));
        } else {
            buffer.append(item.getSelfIdentity());
        }
        // Span bounds, e.g. self-identity 'A12' and identity 'X9': selfIdentityEndSize is 3, the
        // eight spaces end at 11, idStart is 10 (the last space) and idEndSize is 13, so only the
        // first 3 characters get 1.3x size.
        int selfIdentityEndSize = buffer.length();
        buffer.append("        ");
        int idStart = buffer.length() - 1;
        buffer.append(item.getIdentity());
        int idEndSize = buffer.length();
        SpannableString deviceString = new SpannableString(buffer);
        CharacterStyle leftTopStyle = new RelativeSizeSpan(1.3f);
        CharacterStyle leftTopChildStyle = new RelativeSizeSpan(1.0f);
        deviceString.setSpan(leftTopStyle, 0, selfIdentityEndSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        deviceString.setSpan(leftTopChildStyle, idStart, idEndSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_stock_device_left_top, deviceString);

        // Constrains the status text from the top-left text's top to the bottom-left text's
        // bottom, centering it between them, and to the row's right edge; rightMargin is in
        // pixels.
        ConstraintLayout.LayoutParams topLayoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        topLayoutParams.topToTop = R.id.tv_stock_device_left_top;
        topLayoutParams.bottomToBottom = R.id.tv_stock_device_left_bottom;
        topLayoutParams.rightToRight = R.id.layout_device_item;
        topLayoutParams.rightMargin = 25;
        helper.getView(R.id.tv_stock_device_right_top).setLayoutParams(topLayoutParams);
        helper.setText(R.id.tv_stock_device_right_top, item.getCurrStatusName());
        // Any status outside 0 to 4 leaves color at 0, and the text color is then not set on this
        // bind.
        int color = 0;
        switch (StringUtils.toString(item.getCurrStatus())) {
            case "0":
                color = R.color.blue_02a8;
                break;
            case "1":
                color = R.color.red_ff81;
                break;
            case "2":
                color = R.color.green_3ec68b;
                break;
            case "3":
                // 拆机
                color = R.color.status_chai;
                break;
            case "4":
                color = R.color.red_fe3f3b;
                break;
        }
        if (color > 0) {
            helper.setTextColor(R.id.tv_stock_device_right_top, helper.itemView.getResources().getColor(color));
        }

        // 左下
        StringBuffer bottomBuffer = new StringBuffer();
        bottomBuffer.append(item.getWarehouseName());
        bottomBuffer.append("    ");
        bottomBuffer.append(item.getProductName());
        helper.setText(R.id.tv_stock_device_left_bottom, bottomBuffer.toString());
        helper.addOnClickListener(R.id.layout_device_item);
    }

}
