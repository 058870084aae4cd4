/*
 * Binds one row of an order's enter/exit list, where the list holds both DevEnter and DevExit
 * items under their shared DevEnterExit type. convert checks each item's runtime subtype to choose
 * the enter or exit string resources for the code line and the time line. It then fills the status
 * label, status colour and service-staff line the same way for both subtypes. The row layout is
 * item_order_detail_enter_exit_list, passed to the BaseQuickAdapter constructor.
 */
package com.torrilin.torrilin.adapter.order;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.DevEnter;
import com.torrilin.torrilin.entity.element.DevEnterExit;
import com.torrilin.torrilin.entity.element.DevExit;

import java.util.List;

/**
 * 进退场
 */
public class OrderDetailEnterExitListAdapter extends BaseQuickAdapter<DevEnterExit,BaseViewHolder>{

    /**
     * Holds the enter item cast in the current convert call. It is read only within that same
     * call, so it carries nothing from one row to the next.
     */
    DevEnter mDevEnter ;

    /**
     * Plays the same role as mDevEnter, for exit items.
     */
    DevExit mDevExit ;

    public OrderDetailEnterExitListAdapter(@Nullable List<DevEnterExit> data) {
        super(R.layout.item_order_detail_enter_exit_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevEnterExit item) {
        if(item != null){
            // An item that is neither subtype skips the code and time lines but still gets its
            // status and staff filled below.
            if(item instanceof DevEnter){
                mDevEnter = (DevEnter) item;
                if(!TextUtils.isEmpty(mDevEnter.getDevEnterCode())){
                    // enter_code is a format string that takes the code. Only enter codes are made
                    // selectable, which lets the user select and copy the text.
                    helper.setText(R.id.tv_enter_exit_code, mContext.getString(R.string.enter_code, mDevEnter.getDevEnterCode()));
                    ((TextView)helper.getView(R.id.tv_enter_exit_code)).setTextIsSelectable(true);
                }else {
                    // An empty code clears the field instead of leaving text bound earlier in the
                    // view.
                    helper.setText(R.id.tv_enter_exit_code, "");
                }
                if(!TextUtils.isEmpty(item.getPlanQuitDate())){
                    helper.setText(R.id.tv_create_time, mContext.getString(R.string.enter_exit_enter_time,
                            item.getPlanQuitDate()));
                }else {
                    // With no date, the caption is still formatted, using an empty string, so the
                    // label stays visible on its own.
                    helper.setText(R.id.tv_create_time, mContext.getString(R.string.enter_exit_enter_time, ""));
                }
            }else if(item instanceof DevExit){
                mDevExit = (DevExit) item;
                if(!TextUtils.isEmpty(mDevExit.getDevExitCode())){
                    helper.setText(R.id.tv_enter_exit_code, mContext.getString(R.string.exit_code, mDevExit.getDevExitCode()));
                }else {
                    helper.setText(R.id.tv_enter_exit_code, "");
                }
                if(!TextUtils.isEmpty(item.getPlanQuitDate())){
                    helper.setText(R.id.tv_create_time, mContext.getString(R.string.exit_exit_enter_time,
                            item.getPlanQuitDate()));
                }else {
                    helper.setText(R.id.tv_create_time, mContext.getString(R.string.exit_exit_enter_time, ""));
                }
            }

            // Codes 10 to 60, in steps of ten, each set a fixed label and colour. A null status or
            // any other code leaves tv_status untouched.
            if(item.getStatus() != null){
                switch (item.getStatus()){
                    case 10:
                        // 已创建
                        helper.setText(R.id.tv_status, "已创建")
                                .setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.enter_exit_created));
                        break;
                    case 20:
                        // 待分派
                        helper.setText(R.id.tv_status, "待分派")
                                .setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.enter_exit_assign));
                        break;
                    case 30:
                        // 待接单
                        helper.setText(R.id.tv_status, "待接单")
                                .setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.yellow_ff8100));
                        break;
                    case 40:
                        // 待处理
                        helper.setText(R.id.tv_status, "待处理")
                                .setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.red_fe3f3b));
                        break;
                    case 50:
                        // 已完成
                        helper.setText(R.id.tv_status, "已完成")
                                .setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.green_3ec68b));
                        break;
                    case 60:
                        // 已作废
                        helper.setText(R.id.tv_status, "已作废")
                                .setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.enter_exit_cancel));
                        break;
                }
            }


            // A null or empty staff name falls back to a fixed "none yet" text instead of the
            // formatted resource.
            if(!TextUtils.isEmpty(item.getStaff())){
                helper.setText(R.id.tv_staff, mContext.getString(R.string.enter_exit_service_staff, item.getStaff()));
            } else{
                helper.setText(R.id.tv_staff, "服务工程师：暂无");
            }
        }
    }
}
