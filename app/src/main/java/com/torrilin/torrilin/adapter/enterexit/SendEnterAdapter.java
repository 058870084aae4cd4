/*
 * Binds each entry-demand row to the item_enter layout: a numbered title, a name line, rent
 * prices, stock counts and a NumberPicker for how many units to submit. The chosen amount lives in
 * each DevEnterDemand's submitNum, where a negative value means no choice yet, so a bind either
 * derives a default or restores the stored choice. The row's addNum flag records whether that
 * choice exceeds the not-entered count. A "try_depart" preference caps choices at renting plus
 * locked units, and each picker change is written back before an optional NumberPickerListener is
 * told.
 */
package com.torrilin.torrilin.adapter.enterexit;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.DevEnterDemand;
import com.torrilin.torrilin.widget.number.NumberPicker;

import java.util.List;

/**
 * 进离场
 */

public class SendEnterAdapter extends BaseQuickAdapter<DevEnterDemand, BaseViewHolder> {

    /**
     * Value of getOrderDevType() marking a replacement row: its picker is forced back to the
     * not-entered count and locked instead of allowing a surplus.
     */
    public static final int CHANGE_DEVICE = 1;
    /**
     * Optional callback, called after a picker change is stored; while null nobody is told.
     */
    private NumberPickerListener mNumberPickerListener;

    public SendEnterAdapter(@Nullable List<DevEnterDemand> data) {
        super(R.layout.item_enter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DevEnterDemand item) {
        // The title uses the raw layout position while every data lookup below uses layout
        // position minus one, so data row i is expected at layout position i + 1.
        helper.setText(R.id.tv_device_detail, mContext.getString(R.string.device_need, helper.getLayoutPosition()));
        if(item == null){
            return;
        }
        // Joins the optional shigh name, category and day count, e.g. name, category and 30 days
        // give "<name> <category> 30天"; if nothing is present the view's text is left untouched.
        StringBuilder stringBuilder = new StringBuilder("");
        if (!TextUtils.isEmpty(item.getShigh())) {
            stringBuilder.append(item.getShighName() + " ");
        }
        if (!TextUtils.isEmpty(item.getCategoryName())) {
            stringBuilder.append(item.getCategoryName() + " ");
        }
        if (item.getDays() != null) {
            stringBuilder.append(item.getDays() + "天");
        }
        if (!TextUtils.isEmpty(stringBuilder.toString().trim())) {
            helper.setText(R.id.tv_device_name, stringBuilder.toString());
        }
        helper.setText(R.id.tv_rent_price_day, item.getDayRentPrice() + "元/天   " + item.getMonthRentPrice() + "元/月");
        helper.setText(R.id.tv_lock_stock_num, mContext.getString(R.string.lock_stock_num, item.getLockedNum()));
        final NumberPicker numberPicker = helper.getView(R.id.tv_picker_num);
        if(item.getStockNum() != null){
            helper.setText(R.id.tv_stock_num, mContext.getString(R.string.un_use_stock_num, item.getRentingNum()));
        }
        // Null or negative not-entered counts are shown as 0.
        helper.setText(R.id.tv_not_enter_num, mContext.getString(R.string.device_need_no_enter_num, item.getNotEnterNumTe() != null && item.getNotEnterNumTe() >= 0 ? item.getNotEnterNumTe() : 0));
        // A recycled view may still show another row's surplus or lock; this row starts plain.
        numberPicker.setEditable(true);
        helper.setVisible(R.id.tv_add_device_num, false);
        numberPicker.setTextColor(mContext.getResources().getColor(R.color.gray_a8a8));
        // A negative submitNum means no choice yet, so a default is derived; otherwise the stored
        // choice is restored and checked for surplus.
        if (getData().get(helper.getLayoutPosition() - 1).getSubmitNum() < 0) {
            // A negative not-entered count resets submitNum to 0, which also keeps later binds out
            // of this default branch.
            if(item.getNotEnterNumTe() != null && item.getNotEnterNumTe() < 0) {
                item.setSubmitNum(0);
            }
            if (getData().get(helper.getLayoutPosition() - 1).getNotEnterNumTe() != null) {
                if (getData().get(helper.getLayoutPosition() - 1).getNotEnterNumTe() > 0) {
                    helper.setText(R.id.tv_not_enter_num, mContext.getString(R.string.device_need_no_enter_num, getData().get(helper.getLayoutPosition() - 1).getNotEnterNumTe()));
                    final DevEnterDemand devEnterDemand = getData().get(helper.getLayoutPosition() - 1);
                    // In try_depart mode the default is capped at renting plus locked: not-entered
                    // 5, renting 2, locked 1 gives picker and submitNum 3; not-entered 2 would
                    // give 2.
                    if((boolean)SPUtils.get(mContext, "try_depart", false)){
                        if(devEnterDemand.getNotEnterNumTe() > devEnterDemand.getRentingNum() + devEnterDemand.getLockedNum()){
                            numberPicker.setCurrentNumber(devEnterDemand.getRentingNum() + devEnterDemand.getLockedNum());
                            devEnterDemand.setSubmitNum(devEnterDemand.getRentingNum() + devEnterDemand.getLockedNum());
                        }else {
                            devEnterDemand.setSubmitNum(devEnterDemand.getNotEnterNumTe());
                            numberPicker.setCurrentNumber(devEnterDemand.getNotEnterNumTe());

                        }
                    }else {
                        devEnterDemand.setSubmitNum(devEnterDemand.getNotEnterNumTe());
                        numberPicker.setCurrentNumber(devEnterDemand.getNotEnterNumTe());
                    }
                } else {
                    // A zero count defaults the choice to 0.
                    getData().get(helper.getLayoutPosition() - 1).setSubmitNum(0);
                    helper.setText(R.id.tv_not_enter_num, mContext.getString(R.string.device_need_no_enter_num, 0));
                    numberPicker.setCurrentNumber(0);
                }
            }else {
                // With no not-entered count submitNum stays negative, so this default branch runs
                // again on the next bind.
                helper.setText(R.id.tv_not_enter_num, mContext.getString(R.string.device_need_no_enter_num, 0));
                numberPicker.setCurrentNumber(0);
            }
        } else {
            // number feeds the surplus check below; in try_depart mode it is first cut to renting
            // plus locked when the not-entered count exceeds that total.
            int number = getData().get(helper.getLayoutPosition() - 1).getSubmitNum();
            int notEnterNum = getData().get(helper.getLayoutPosition()-1).getNotEnterNumTe() != null ? getData().get(helper.getLayoutPosition()-1).getNotEnterNumTe() : 0;
            final DevEnterDemand devEnterDemand = getData().get(helper.getLayoutPosition() - 1);
            if((boolean)SPUtils.get(mContext, "try_depart", false)){
                if(notEnterNum > devEnterDemand.getRentingNum() + devEnterDemand.getLockedNum()){
                    number = Math.min(number, devEnterDemand.getRentingNum() + devEnterDemand.getLockedNum());
                    numberPicker.setCurrentNumber(number);
                    devEnterDemand.setSubmitNum(number);
                }else {
                    numberPicker.setCurrentNumber(devEnterDemand.getSubmitNum());
                }
            }
            else {
                numberPicker.setCurrentNumber(devEnterDemand.getSubmitNum());
            }
            // Negative counts are treated as 0 for the surplus check.
            if (notEnterNum < 0){
                notEnterNum = 0;
            }
            // A choice above the not-entered count is a surplus: replacement rows are pulled back
            // and locked, others show it in red, e.g. submit 7 with not-entered 5 shows an add
            // count of 2.
            if(number > notEnterNum) {
                if (getData().get(helper.getLayoutPosition() - 1).getOrderDevType() != null && getData().get(helper.getLayoutPosition() - 1).getOrderDevType() == CHANGE_DEVICE){
                    number = notEnterNum;
                    numberPicker.setEditable(false);
                    numberPicker.setCurrentNumber(notEnterNum);
                    helper.setVisible(R.id.tv_add_device_num, false);
                    numberPicker.setTextColor(mContext.getResources().getColor(R.color.gray_a8a8));
                    ToastUtil.show(mContext, "换机设备不能加机");
                }else {
                    int addNum = number - notEnterNum;
                    helper.setText(R.id.tv_add_device_num, mContext.getString(R.string.send_enter_add_device, addNum));
                    helper.setTextColor(R.id.tv_add_device_num, mContext.getResources().getColor(R.color.red_ff45));
                    numberPicker.setTextColor(mContext.getResources().getColor(R.color.red_ff45));
                    helper.setVisible(R.id.tv_add_device_num, true);
                }
            }
            // addNum holds only a flag, 1 when the choice exceeds the count and 0 otherwise, not
            // the surplus size.
            getData().get(helper.getLayoutPosition() - 1).setAddNum((number - notEnterNum) > 0 ? 1 : 0);
        }
        // The listener finds the row by the holder's position at change time and repeats the
        // surplus rules with null or non-positive counts as 0. It then stores the flag and
        // submitNum before notifying the outer listener; for replacement rows the stored value is
        // the clamped count.
        numberPicker.setOnNumberListener(new NumberPicker.OnNumberListener() {

            @Override
            public void onNumberChange(int number) {
                int notEnterNum = 0;
                if (getData().get(helper.getLayoutPosition() - 1).getNotEnterNumTe() != null && getData().get(helper.getLayoutPosition() - 1).getNotEnterNumTe()  > 0) {
                    notEnterNum  = getData().get(helper.getLayoutPosition() - 1).getNotEnterNumTe();
                }
                if(number > notEnterNum) {
                    if (getData().get(helper.getLayoutPosition() - 1).getOrderDevType() != null && getData().get(helper.getLayoutPosition() - 1).getOrderDevType() == CHANGE_DEVICE){
                        number = notEnterNum;
                        numberPicker.setEditable(false);
                        numberPicker.setCurrentNumber(notEnterNum);
                        helper.setVisible(R.id.tv_add_device_num, false);
                        numberPicker.setTextColor(mContext.getResources().getColor(R.color.gray_a8a8));
                        ToastUtil.show(mContext, "换机设备不能加机");
                    }else {
                        int addNum = number - notEnterNum;
                        helper.setText(R.id.tv_add_device_num, mContext.getString(R.string.send_enter_add_device, addNum));
                        helper.setTextColor(R.id.tv_add_device_num, mContext.getResources().getColor(R.color.red_ff45));
                        numberPicker.setTextColor(mContext.getResources().getColor(R.color.red_ff45));
                        helper.setVisible(R.id.tv_add_device_num, true);
                    }
                }
                else {
                    // Back within the count, so the surplus label is hidden and the plain colour
                    // restored.
                    helper.setVisible(R.id.tv_add_device_num, false);
                    numberPicker.setTextColor(mContext.getResources().getColor(R.color.gray_a8a8));
                }
                getData().get(helper.getLayoutPosition() - 1).setAddNum((number - notEnterNum) > 0 ? 1 : 0);
                getData().get(helper.getLayoutPosition() - 1).setSubmitNum(number);
                if (mNumberPickerListener != null){
                    mNumberPickerListener.onNumberPickerChanged();
                }
            }
        });
        int lockedNum = getData().get(helper.getLayoutPosition() - 1).getLockedNum();
        int rentingNum = getData().get(helper.getLayoutPosition() - 1).getRentingNum();
        // Only when try_depart is set does the picker get a ceiling of locked plus renting; going
        // past it shows a low-stock toast.
        boolean tryDepart = (boolean) SPUtils.get(helper.itemView.getContext(), "try_depart", false);
        if (tryDepart){
            numberPicker.setBuyMax(lockedNum + rentingNum);
        }
        // Only the ceiling warning is handled; the inventory warning does nothing.
        numberPicker.setOnWarnListener(new NumberPicker.OnWarnListener() {
            @Override
            public void onWarningForBuyMax(int buyMax) {
                ToastUtil.show(mContext, "库存不足");
            }

            @Override
            public void onWarningForInventory(int inventory) {

            }
        });
    }

    /**
     * Lets the adapter's owner react after a row's submitNum changes through its picker.
     */
    public interface NumberPickerListener{
        void onNumberPickerChanged();
    }
    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setNumberPickerListener(NumberPickerListener mNumberPickerListener) {
        this.mNumberPickerListener = mNumberPickerListener;
    }

}
