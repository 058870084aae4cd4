/*
 * Binds the lease-demand (OrderDev) rows of an order detail screen. Each row shows a
 * type-dependent title, the use date, counts, lock state and a pay countdown, plus either the
 * guide-price block or the normal price block depending on isApprovalFlag. Running countdowns are
 * kept in timers, and convert cancels the timer already tied to a row's TextView before it starts
 * a new one. getTimers exposes the live list so that its owner can stop them. Taps on the
 * operation area open an action sheet, which leads either to initTimePicker or to the
 * OrderDevNeedsOperCallback methods; expiring timers also report through that callback.
 */
package com.torrilin.torrilin.adapter.order;

import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.OrderDev;
import com.torrilin.torrilin.ui.order.OrderDevNeedsOperCallback;
import com.torrilin.torrilin.util.CountDownTimerUtil;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.util.date.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**  
 * : 订单详情，租赁需求适配器
 */
public class OrderDetailDevNeedsAdapter extends BaseQuickAdapter<OrderDev, BaseViewHolder> {

    /**
     * All three title formats take the row's layout position plus one, so the first row shows (1).
     */
    private String mFromat = "(%d)初始需求";
    private String mStringFromat = "(%d)换机需求";
    private String mSJJtringFromat = "(%d)加机需求";
    /**
     * This may be null, and every use checks it first.
     */
    private OrderDevNeedsOperCallback callback;

    /**
     * Returns the same list the adapter mutates, not a copy.
     */
    public List<MyCountDownTimer> getTimers() {
        return timers;
    }

    /**
     * Holds at most one timer per countdown TextView, because convert removes the earlier timer
     * for that view.
     */
    private List<MyCountDownTimer> timers = new ArrayList<MyCountDownTimer>();
    /**
     * Replaced by a new picker on every initTimePicker call.
     */
    private TimePickerView mTimePciker;

    /**
     * When true, convert shows the guide-price layout and hides oper_layout. It only takes effect
     * on the next bind.
     */
    private boolean isApprovalFlag = false;

    public OrderDetailDevNeedsAdapter(@Nullable List<OrderDev> data, OrderDevNeedsOperCallback callback) {
        super(R.layout.item_order_detail_dev_needs, data);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDev item) {
        if (item != null) {

            // Type 0 is an initial demand and type 2 an added demand. Every other type, including
            // 1, is treated as a replacement. A null type leaves tv_name unchanged.
            if(item.getType()!=null){
                if (item.getType().equals(0)) {
                    helper.setText(R.id.tv_name, String.format(mFromat, helper.getLayoutPosition() + 1));
                } else if (item.getType().equals(2)) {
                    helper.setText(R.id.tv_name, String.format(mSJJtringFromat, helper.getLayoutPosition() + 1));
                } else {
                    // For replacements, the whole list is scanned for the row whose code equals
                    // the origin code, and its index plus one goes in the suffix. If the origin is
                    // at index 0 with origin type 0, this row reads "(2)换机需求(初始需求1)". No match
                    // leaves the suffix empty, and if several rows match, the last one wins.
                    String tailStr = "";
                    if (item.getOriginOrderDevType() != null) {
                        for (int i = 0; i < getData().size(); i++) {
                            if (getData().get(i).getOrderDevCode().equals(item.getOriginOrderDevCode())) {
                                // The unboxing here is safe because the origin type was checked
                                // for null just above.
                                if (item.getOriginOrderDevType() == 0) {
                                    tailStr = "(初始需求" + (i + 1) + ")";
                                } else if (1 == item.getOriginOrderDevType()) {
                                    tailStr = "(换机需求" + (i + 1) + ")";
                                } else if (2 == item.getOriginOrderDevType()){
                                    tailStr = "(新增需求" + (i + 1) + ")";
                                }
                            }
                        }
                    }
                    helper.setText(R.id.tv_name, String.format(mStringFromat, helper.getLayoutPosition() + 1) + tailStr);
                }
            }
            // An empty use date clears tv_usedate.
            if (!TextUtils.isEmpty(item.getUseDate())) {
                helper.setText(R.id.tv_usedate, item.getUseDate() + " 用车");
            } else {
                helper.setText(R.id.tv_usedate, "");
            }
            helper.setText(R.id.tv_high_name, item.getShighName() == null ? "" : item.getShighName());
            helper.setText(R.id.tv_category, item.getCategoryName() == null ? "" : item.getCategoryName());
            helper.setText(R.id.tv_num, item.getNum() == null ? "" : item.getNum().toString() + "台");
            helper.setText(R.id.tv_days, item.getDays() == null ? "" : item.getDays().toString() + "天");// 预计用车天数


            // A null or zero matched count clears the actual-number text.
            if (item.getMatchDevNum() != null && item.getMatchDevNum() > 0) {
                helper.setText(R.id.actual_num, "实进" + item.getMatchDevNum() + "台");
            } else {
                helper.setText(R.id.actual_num, "");
            }


            // In approval mode the guide block replaces the normal block, and only that block is
            // filled by setGuidePriceInfo.
            if (isApprovalFlag) {
                helper.setVisible(R.id.layout_guide_price, true);
                helper.setVisible(R.id.layout_normal_price, false);
                setGuidePriceInfo(helper, item);
            } else {
                helper.setVisible(R.id.layout_guide_price, false);
                helper.setVisible(R.id.layout_normal_price, true);
            }

            // The plain prices are set in both modes, even though only one price layout is
            // visible.
            helper.setText(R.id.tv_day_rent_price, item.getDayRentPrice() == null ? "" : "￥" + item.getDayRentPrice() + "/天"); // 天租价
            helper.setText(R.id.tv_month_rent_price, item.getMonthRentPrice() == null ? "" : "￥" + item.getMonthRentPrice() + "/月"); // 月租价

            // Only newFlag "1" shows the info icon and routes its taps to the adapter's child
            // click listener.
            if ("1".equals(item.getNewFlag())) {
                helper.setVisible(R.id.iv_guide_price_info, true);
                helper.addOnClickListener(R.id.iv_guide_price_info);
            } else {
                helper.setVisible(R.id.iv_guide_price_info, false);
            }

            if (!TextUtils.isEmpty(item.getWarehouseName())) {
                helper.setText(R.id.tv_store, item.getWarehouseName());
            } else {
                helper.setText(R.id.tv_store, "");
            }
            if (!TextUtils.isEmpty(item.getShowTypeName())) {
                helper.setText(R.id.tv_status, item.getShowTypeName());
            } else {
                helper.setText(R.id.tv_status, "");
            }
            // The countdown runs for getPayTimeCountDown() milliseconds and ticks every 1000 ms.
            // Every bind cancels the timers already on this TextView before starting a new one.
            // A timer stops itself on its next tick once the view is GONE, which the else branch sets.
            TextView countDownView = (TextView) helper.getView(R.id.tv_time_countdown);
            // An Iterator is used so that timers can be removed while looping without a
            // ConcurrentModificationException. Identity comparison matches the recycled TextView
            // itself.
            Iterator<MyCountDownTimer> timerIterator = timers.iterator();
            while (timerIterator.hasNext()) {
                MyCountDownTimer oldTimer = timerIterator.next();
                if (oldTimer.count_down_timer_textview == countDownView) {
                    oldTimer.cancel();
                    timerIterator.remove();
                }
            }
            if (item.getPayTimeCountDown() != null && item.getPayTimeCountDown() > 0) {
                // 锁车支付倒计时
                MyCountDownTimer countDownTimer = new MyCountDownTimer((TextView) helper.getView(R.id.tv_time_countdown), item.getPayTimeCountDown(), 1000, item);
                countDownTimer.start();
                timers.add(countDownTimer);
                helper.setVisible(R.id.tv_time_countdown, true);
            } else {
                helper.setText(R.id.tv_time_countdown, "");
                helper.setVisible(R.id.tv_time_countdown, false);
            }

            helper.setText(R.id.tv_create_time, "创建于:" + item.getCreateTime());

            // tv_status already holds its text here; this block only decides its visibility and
            // colour. Lock flag 1 is yellow while a countdown is pending and green otherwise. Lock
            // flag 2 is red, uses the unlock icon and shows the reason logo. Any other value hides
            // the status views.
            if (Integer.valueOf(1).equals(item.getLockFlag())) {
                helper.setVisible(R.id.iv_status, true).setVisible(R.id.tv_status, true);
                if (item.getPayTimeCountDown() != null && item.getPayTimeCountDown() > 0) {
                    helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.yellow_ff8100));
                    helper.setImageResource(R.id.iv_status, R.mipmap.icon_ys1);
                } else {
                    helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.green_3ec68b));
                    helper.setImageResource(R.id.iv_status, R.mipmap.icon_s);
                }
                helper.setVisible(R.id.iv_reason_logo, false);
            } else if (Integer.valueOf(2).equals(item.getLockFlag())) {
                helper.setVisible(R.id.iv_status, true).setVisible(R.id.tv_status, true);
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.red));
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_un_lock);
                helper.setVisible(R.id.iv_reason_logo, true);
            } else {
                helper.setVisible(R.id.iv_status, false).setVisible(R.id.tv_status, false);
                helper.setVisible(R.id.iv_reason_logo, false);
            }

            // Both operateFlag and non-approval mode are needed for the operation area to show.
            if (item.isOperateFlag() && !isApprovalFlag) {
                // 操作按钮显示
                helper.setVisible(R.id.oper_layout, true);
            } else {
                helper.setVisible(R.id.oper_layout, false);
            }

            helper.setOnClickListener(R.id.iv_reason_logo, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog shows the item's showTypeDetail text with a single dismiss
                    // button.
                    AlertDialog.Builder build = new AlertDialog.Builder(mContext);
                    build.setMessage(item.getShowTypeDetail())
                            .setCancelable(true)
                            .setPositiveButton("确定", null)
                            .show();
                }
            });

            // 修改用车时间 点击事件
            helper.setOnClickListener(R.id.oper_layout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only locked rows can offer the release option. It is added when the stored
                    // userRole string contains "门店总经理", and the role defaults to "", which gives a
                    // single option. Position 1 can therefore only be picked when both options are
                    // listed.
                    if (Integer.valueOf(1).equals(item.getLockFlag())) {
                        String[] destructives = null;
                        String userRole = (String) SPUtils.get(mContext, "userRole", "");
                        if(userRole.contains("门店总经理")){
                            destructives = new String[]{"修改用车时间", "释放已锁车辆"};
                        }else {
                            destructives = new String[]{"修改用车时间"};
                        }
                        new AlertView.Builder().setContext(mContext)
                                .setDestructive(destructives)
                                .setCancelText("取消")
                                .setOnItemClickListener(new com.bigkoo.alertview.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int position) {
                                        switch (position) {
                                            case 0:
                                                initTimePicker(helper, item);
                                                break;
                                            case 1:
                                                if (callback != null) {
                                                    // Passes the order code, the demand code and the
                                                    // demand quantity to the callback.
                                                    callback.handUnlock(item.getOrderCode(), item.getOrderDevCode(), item.getNum());
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                })
                                .setStyle(AlertView.Style.ActionSheet)
                                .build()
                                .show();
                    } else {
                        // Unlocked rows only offer the use-date change.
                        String[] destructives = new String[]{"修改用车时间"};
                        new AlertView.Builder().setContext(mContext)
                                .setDestructive(destructives)
                                .setCancelText("取消")
                                .setOnItemClickListener(new com.bigkoo.alertview.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int position) {
                                        switch (position) {
                                            case 0:
                                                initTimePicker(helper, item);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                })
                                .setStyle(AlertView.Style.ActionSheet)
                                .build()
                                .show();
                    }
                }
            });
        }
    }

    /**
     * 设置指导价信息
     *
     * @param helper
     * @param orderDev
     */
    private void setGuidePriceInfo(BaseViewHolder helper, OrderDev orderDev) {
        // Guide prices are printed raw, while the rent price is parsed to double and truncated to
        // int before the int guide price is subtracted. For rent "95.8" and guide "100", the
        // result is red "95(-5)". For rent "120", it is green "120(+20)". When the two are equal,
        // the text is written without changing its colour. The month prices follow the same steps
        // with their own fields.
        helper.setText(R.id.tv_guide_day_price, "天租价（指导价" + orderDev.getDayGuidePrice() + ")");
        helper.setText(R.id.tv_guide_month_price, "月租价（指导价" + orderDev.getMonthGuidePrice() + ")");

        double dayPrice = 0;
        dayPrice += StringUtils.toDouble(orderDev.getDayRentPrice());
        int dayInt = (int) dayPrice;
        int dayGuideInt = StringUtils.toInt(orderDev.getDayGuidePrice());
        int dayDivide = dayInt - dayGuideInt;
        if (dayDivide < 0) {
            helper.setTextColor(R.id.tv_guide_rent_day_price, mContext.getResources().getColor(R.color.red_fe3f3b));
            helper.setText(R.id.tv_guide_rent_day_price, dayInt + "(" + dayDivide + ")");
        } else if (dayDivide > 0) {
            helper.setTextColor(R.id.tv_guide_rent_day_price, mContext.getResources().getColor(R.color.green_3ec68b));
            helper.setText(R.id.tv_guide_rent_day_price, dayInt + "(+" + dayDivide + ")");
        } else {
            helper.setText(R.id.tv_guide_rent_day_price, dayInt + "");
        }

        double monthPrice = 0;
        monthPrice += StringUtils.toDouble(orderDev.getMonthRentPrice());
        int monthInt = (int) monthPrice;
        int monthGuideInt = StringUtils.toInt(orderDev.getMonthGuidePrice());
        int monthDivide = monthInt - monthGuideInt;
        if (monthDivide < 0) {
            helper.setTextColor(R.id.tv_guide_rent_month_price, mContext.getResources().getColor(R.color.red_fe3f3b));
            helper.setText(R.id.tv_guide_rent_month_price, monthInt + "(" + monthDivide + ")");
        } else if (monthDivide > 0) {
            helper.setTextColor(R.id.tv_guide_rent_month_price, mContext.getResources().getColor(R.color.green_3ec68b));
            helper.setText(R.id.tv_guide_rent_month_price, monthInt + "(+" + monthDivide + ")");
        } else {
            helper.setText(R.id.tv_guide_rent_month_price, monthInt + "");
        }
        // The info-fee strings are written as given, with no formatting.
        helper.setText(R.id.tv_guide_rent_day_fee, orderDev.getDayInfoFee());
        helper.setText(R.id.tv_guide_rent_month_fee, orderDev.getMonthInfoFee());
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker(final BaseViewHolder helper, final OrderDev item) {
        // The picker shows only year, month and day.
        mTimePciker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A negative comparison result rejects the date with a toast, and nothing is sent
                // to the callback.
                if (DateUtils.compareCurrentDate(date, "yyyy-MM-dd") < 0) {
                    ToastUtil.show(mContext, "用车日期需大于当前日期");
                } else {
                    String dateStr = DateUtils.formatDateTime(date, "yyyy-MM-dd");
                    // This updates only the row's view. The item's useDate is not changed here, so
                    // the next bind shows item.getUseDate() again.
                    helper.setText(R.id.tv_usedate, dateStr + " 用车");
                    if (null != callback) {
                        callback.modifyUseDate(dateStr, item.getOrderCode(), item.getOrderDevCode());
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();

        mTimePciker.show();
    }

    /**
     * The flag does not refresh the list itself; rows pick it up when they are next bound.
     */
    public void setApprovalFlag(boolean approvalFlag) {
        isApprovalFlag = approvalFlag;
    }

    /**
     * Counts down for one row. The TextView serves as the key that convert uses to find and cancel
     * this timer, and the item supplies the codes reported when time runs out.
     */
    public class MyCountDownTimer extends CountDownTimer {

        TextView count_down_timer_textview;
        OrderDev item;

        public MyCountDownTimer(TextView count_down_timer_textview, long millisInFuture, long countDownInterval, OrderDev item) {
            super(millisInFuture, countDownInterval);
            this.count_down_timer_textview = count_down_timer_textview;
            this.item = item;
        }

        @Override
        public void onFinish() {
            // On expiry this only reports the codes. The view is not hidden here, and the timer
            // stays in timers until its view is bound again.
            if (callback != null) {
                callback.payTimeCountTimeOut(item.getOrderCode(), item.getOrderDevCode());
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // A GONE view stops the timer. Otherwise the remaining milliseconds are formatted
                // by CountDownTimerUtil.getDifference, and any exception is printed and then
                // swallowed.
                if (count_down_timer_textview.getVisibility() == View.GONE) {
                    cancel();
                } else {
                    count_down_timer_textview.setText(CountDownTimerUtil.getDifference(millisUntilFinished));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
