/*
 * Renders a list of added equipment demands into item_order_detail_dev rows, numbering each one by
 * its position in the adapter's data. Counts, days and text fields fall back to empty strings when
 * null. Day and month rent prices are compared with their guide prices and shown with a signed
 * difference in green, red or gray. Commission is shown the same way, with only the difference
 * coloured inside a spannable label.
 */
package com.torrilin.torrilin.adapter.order;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.OrderDevAppend;
import com.torrilin.torrilin.util.StringUtils;

import java.util.List;

public class DevDemandAddListAdapter extends BaseQuickAdapter<OrderDevAppend, BaseViewHolder> {
    /**
     * Format for the row title; %d receives the 1-based position of the item.
     */
    private String mFromat = "设备需求(%d)";

    public DevDemandAddListAdapter(@Nullable List<OrderDevAppend> data) {
        super(R.layout.item_order_detail_dev, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDevAppend item) {
        if (item != null) {
            // indexOf uses equals and returns the first match, so the third distinct item becomes
            // "设备需求(3)", and an item equal to an earlier one gets that earlier number.
            helper.setText(R.id.tv_name, String.format(mFromat, getData().indexOf(item)+1));

            // Use date is only written when present, so an empty value leaves the view's previous
            // text.
            if (!TextUtils.isEmpty(item.getUseDate())) {
                helper.setText(R.id.tv_use_date, item.getUseDate() + " 用车");
            }
            helper.setText(R.id.tv_high_name, item.getShighName() == null ? "" : item.getShighName());
            helper.setText(R.id.tv_category, item.getCategoryName() == null ? "" : item.getCategoryName());
            helper.setText(R.id.tv_num, item.getNum() == null ? "" : item.getNum().toString() + "台");
            helper.setText(R.id.tv_days, item.getDays() == null ? "" : item.getDays().toString() + "天");
            // A matched-device count of null or zero clears the actual-count view instead of
            // showing "实进0台".
            if (null != item.getMatchDevNum() && item.getMatchDevNum() > 0) {
                helper.setText(R.id.actual_num, "实进" + item.getMatchDevNum() + "台");
            } else {
                helper.setText(R.id.actual_num, "");
            }
            // The label always shows the guide price; with a null guide price it reads "天租价
            // (指导价)".
            helper.setText(R.id.tv_day_rent_price_label,"天租价 (指导价"+(item.getDayGuidePrice() == null ? "" : item.getDayGuidePrice().toString())+")");
            // Both the rent price and the guide price must be non-null to compare; otherwise the
            // price view is cleared.
            if (null != item.getDayRentPrice()&&item.getDayGuidePrice()!=null) {
                // The rent price string is parsed as a float and truncated, so "1200.9" becomes
                // 1200; a non-numeric string makes parseFloat throw NumberFormatException.
                Integer dayInt= (int) Float.parseFloat(item.getDayRentPrice());
                // With rent "1200.9" and guide 1000 the text is "1200.9(+200)" in green; with
                // guide 1300 it is "1200.9(-100)" in red; equal values show the raw price in gray.
                if (dayInt>item.getDayGuidePrice()) {
                    helper.setText(R.id.tv_day_rent_price, item.getDayRentPrice() + "(+"+(dayInt-item.getDayGuidePrice())+")");
                    helper.setTextColor(R.id.tv_day_rent_price, mContext.getResources().getColor(R.color.green_3ec68b));
                }else if (dayInt<item.getDayGuidePrice()){
                    helper.setText(R.id.tv_day_rent_price, item.getDayRentPrice() + "(-"+(item.getDayGuidePrice()-dayInt)+")");
                    helper.setTextColor(R.id.tv_day_rent_price, mContext.getResources().getColor(R.color.red_fe3f3b));
                }else {
                    helper.setText(R.id.tv_day_rent_price, item.getDayRentPrice() );
                    helper.setTextColor(R.id.tv_day_rent_price, mContext.getResources().getColor(R.color.gray_a8a8));
                }
            } else {
                helper.setText(R.id.tv_day_rent_price, "");
            }

            helper.setText(R.id.tv_month_rent_price_label,"月租价 (指导价"+(item.getMonthGuidePrice() == null ? "" : item.getMonthGuidePrice().toString())+")");
            if (null != item.getMonthRentPrice()&&item.getMonthGuidePrice()!=null) {
                // Month prices follow the same truncation and colour rules as the day price above.
                Integer monthInt= (int) Float.parseFloat(item.getMonthRentPrice());
                if (monthInt>item.getMonthGuidePrice()) {
                    helper.setText(R.id.tv_month_rent_price, item.getMonthRentPrice() + "(+"+(monthInt-item.getMonthGuidePrice())+")");
                    helper.setTextColor(R.id.tv_month_rent_price, mContext.getResources().getColor(R.color.green_3ec68b));
                }else if (monthInt<item.getMonthGuidePrice()){
                    helper.setText(R.id.tv_month_rent_price, item.getMonthRentPrice() + "(-"+(item.getMonthGuidePrice()-monthInt)+")");
                    helper.setTextColor(R.id.tv_month_rent_price, mContext.getResources().getColor(R.color.red_fe3f3b));
                }else {
                    helper.setText(R.id.tv_month_rent_price, item.getMonthRentPrice() );
                    helper.setTextColor(R.id.tv_month_rent_price, mContext.getResources().getColor(R.color.gray_a8a8));
                }
            } else {
                helper.setText(R.id.tv_month_rent_price, "");
            }

            // Missing fees and commissions show "0" instead of an empty string.
            helper.setText(R.id.tv_info_fee_day, item.getDayInfoFee() != null ? item.getDayInfoFee().toString() : "0");
            helper.setText(R.id.tv_info_fee_month, item.getMonthInfoFee() != null ? item.getMonthInfoFee().toString() : "0");
            helper.setText(R.id.tv_guide_price_commission, item.getRentPriceCommission() != null ? item.getRentPriceCommission().toString() : "0");
            helper.setText(R.id.tv_guide_price_commission_label, item.getGuidePriceCommission() != null ? item.getGuidePriceCommission().toString() : "0");

            // With guide 500 and rent 450 the label becomes "预计提成(￥500-￥50)" and only "-￥50" is
            // red; with rent 550 it is "+￥50" in green.
            if (null != item.getGuidePriceCommission() && item.getRentPriceCommission() != null) {
                if (item.getGuidePriceCommission() > item.getRentPriceCommission()) {
                    String str="-￥"+(item.getGuidePriceCommission()-item.getRentPriceCommission());
                    SpannableString msp = new SpannableString("预计提成(￥" + item.getGuidePriceCommission().toString() +str +")");
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.red_fe3f3b));
                    // The span starts at the first occurrence of the difference text and runs for
                    // its length, colouring just that part of the label.
                    msp.setSpan(colorSpan, msp.toString().indexOf(str), msp.toString().indexOf(str) + str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_guide_price_commission_label, msp);
                } else if (item.getGuidePriceCommission() < item.getRentPriceCommission()) {
                    String str="+￥"+(item.getRentPriceCommission()-item.getGuidePriceCommission());
                    SpannableString msp = new SpannableString("预计提成(￥" + item.getGuidePriceCommission().toString() +str
                            +")");
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.green_3ec68b));
                    msp.setSpan(colorSpan, msp.toString().indexOf(str), msp.toString().indexOf(str) + str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_guide_price_commission_label, msp);
                } else {
                    helper.setText(R.id.tv_guide_price_commission_label, "预计提成(￥" + item.getGuidePriceCommission().toString() + ")");
                }
            } else {
                // If either commission is null no difference is shown; a null guide commission
                // yields "预计提成(￥)".
                helper.setText(R.id.tv_guide_price_commission_label, "预计提成(￥" + (item.getGuidePriceCommission() != null ? item.getGuidePriceCommission().toString() : "") + ")");
            }

            if (!TextUtils.isEmpty(item.getWarehouseName())) {
                helper.setText(R.id.tv_store, item.getWarehouseName());
            }

            if (!TextUtils.isEmpty(item.getShowTypeName())) {
                helper.setText(R.id.tv_status, item.getShowTypeName());
            }

            if (item.getPayTimeCountDown()!=null&&item.getPayTimeCountDown() > 0 ) {
                helper.setVisible(R.id.tv_time_countdown, false);
            } else {
                helper.setText(R.id.tv_time_countdown, "");
                helper.setVisible(R.id.tv_time_countdown, false);
            }

            // StringUtils.toString converts the creation time for display after the "创建于:" prefix.
            helper.setText(R.id.tv_create_time,"创建于:"+ StringUtils.toString(item.getCreateTime()));

        }

    }


}
