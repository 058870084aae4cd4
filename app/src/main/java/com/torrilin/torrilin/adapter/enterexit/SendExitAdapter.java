/*
 * Binds each exit-demand row to the item_exit layout: a numbered title, a name from shigh name and
 * category, the not-yet-exited count with null or negative shown as 0, and a NumberPicker for how
 * many units to submit. The choice lives in each DevExitDemand's submitNum, where a negative value
 * means no choice yet and is replaced on bind by the not-exited count. Picker changes are written
 * back and clamped so they never exceed that count.
 */
package com.torrilin.torrilin.adapter.enterexit;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.DevExitDemand;
import com.torrilin.torrilin.widget.number.NumberPicker;

import java.util.List;

/**
 * 送货进离场
 */

public class SendExitAdapter extends BaseQuickAdapter<DevExitDemand, BaseViewHolder> {

    public SendExitAdapter(@Nullable List<DevExitDemand> data) {
        super(R.layout.item_exit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DevExitDemand item) {
        // The title uses the raw layout position while data lookups use layout position minus one.
        helper.setText(R.id.tv_device_detail, mContext.getString(R.string.device_exit, helper.getLayoutPosition()));
        if(item == null){
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("");
        if (!TextUtils.isEmpty(item.getShighName())) {
            stringBuilder.append(item.getShighName() + " ");
        }
        if (!TextUtils.isEmpty(item.getCategoryName())) {
            stringBuilder.append(item.getCategoryName());
        }
        if (!TextUtils.isEmpty(stringBuilder.toString().trim())) {
            helper.setText(R.id.tv_device_name, stringBuilder.toString());
        }

        final NumberPicker numberPicker = helper.getView(R.id.tv_picker_num);
        if (item.getNotExitNum() != null){
            if (item.getNotExitNum() > 0) {
                helper.setText(R.id.tv_not_enter_num, mContext.getString(R.string.send_exit_device_num, item.getNotExitNum()));
            } else {
                helper.setText(R.id.tv_not_enter_num, mContext.getString(R.string.send_exit_device_num, 0));
            }
        }else {
            helper.setText(R.id.tv_not_enter_num, mContext.getString(R.string.send_exit_device_num, 0));
        }
        // A non-negative submitNum is a stored choice and is shown as is, e.g. a stored 3 stays 3
        // on bind even if the not-exited count is now 2.
        if (item.getSubmitNum() >= 0) {
            numberPicker.setCurrentNumber(item.getSubmitNum());
        } else {
            if (item.getNotExitNum() != null){
                if (item.getNotExitNum() > 0) {
                    // The first bind defaults the choice to every not-exited unit, e.g. 4 not
                    // exited gives submitNum 4.
                    getData().get(helper.getLayoutPosition() - 1).setSubmitNum(item.getNotExitNum());
                    helper.setText(R.id.tv_not_enter_num, mContext.getString(R.string.send_exit_device_num, item.getNotExitNum()));
                    numberPicker.setCurrentNumber(item.getNotExitNum());
                } else {
                    getData().get(helper.getLayoutPosition() - 1).setSubmitNum(0);
                    helper.setText(R.id.tv_not_enter_num, mContext.getString(R.string.send_exit_device_num, 0));
                    numberPicker.setCurrentNumber(0);
                }
            }else {
                // With a null count submitNum stays negative, so the default is tried again on the
                // next bind.
                helper.setText(R.id.tv_not_enter_num, mContext.getString(R.string.send_exit_device_num, 0));
                numberPicker.setCurrentNumber(0);
            }
        }

        numberPicker.setOnNumberListener(new NumberPicker.OnNumberListener() {
            @Override
            public void onNumberChange(int number) {
                int notExitNum = 0;
                // Null or non-positive counts cap the choice at 0.
                if (getData().get(helper.getLayoutPosition() - 1).getNotExitNum() != null && getData().get(helper.getLayoutPosition() - 1).getNotExitNum() > 0) {
                    notExitNum = getData().get(helper.getLayoutPosition() - 1).getNotExitNum();
                }
                // Going above the cap clamps both picker and stored choice to it and locks
                // editing; the else branch unlocks editing again.
                if (number > notExitNum) {
                    numberPicker.setEditable(false);
                    numberPicker.setCurrentNumber(notExitNum);
                    ToastUtil.show(mContext, "不可超过最大可退场台量");
                    getData().get(helper.getLayoutPosition() - 1).setSubmitNum(notExitNum);
                } else {
                    numberPicker.setEditable(true);
                    getData().get(helper.getLayoutPosition() - 1).setSubmitNum(number);
                }
            }
        });
    }
}
