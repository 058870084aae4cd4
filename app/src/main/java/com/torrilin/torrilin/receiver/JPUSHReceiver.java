/*
 * Handles JPush broadcasts by action: registrations and custom messages are only logged, received
 * notifications have their title, alert and extras logged, and opened notifications are sent to a
 * screen. The routing parses the EXTRA JSON string and opens a project detail or customer page
 * through ARouter. It falls back to MainActivity at tab index 1 when the payload is invalid,
 * flagged, or names neither code.
 */
package com.torrilin.torrilin.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.orhanobut.logger.Logger;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.entity.element.Customer;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.ui.main.MainActivity;

import org.json.JSONObject;

/**
 *
 * 自定义接收器
 */
public class JPUSHReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    private NotificationManager nm;


    @Override
    public void onReceive(Context context, Intent intent) {
        // The NotificationManager is looked up on the first broadcast and kept for later ones.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        // bundle is dereferenced here and in both handlers, so broadcasts reaching this receiver
        // are expected to carry extras.
        Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + bundle.toString());

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Logger.t(TAG).d("JPush用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Logger.t(TAG).d("接受到推送下来的自定义消息");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.t(TAG).d("接受到推送下来的通知");

            receivingNotification(context,bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.t(TAG).d("用户点击打开了通知");

            openNotification(context,bundle);

        } else {
            Logger.t(TAG).d("Unhandled intent - " + intent.getAction());
        }



    }



    /**
     * 接收通知
     * @param context
     * @param bundle
     */
    private void receivingNotification(Context context, Bundle bundle){
        // This only logs: nothing is shown or stored, and context goes unused.
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Logger.t(TAG).d(" title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Logger.t(TAG).d("message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Logger.t(TAG).d("extras : " + extras);

    }



    /**
     * 打开通知
     * @param context
     * @param bundle
     */
    private void openNotification(Context context,Bundle bundle){
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        String project_code, customer_code,msc_biz_key;
        try {
            // A parse failure of any kind sends the user to the main screen; optString returns ""
            // for missing keys, so absent fields fall through to the later checks.
            JSONObject jsonObject = new JSONObject(extras);
            project_code = jsonObject.optString("project_code");
            customer_code = jsonObject.optString("customer_code");
            msc_biz_key = jsonObject.optString("msc-biz-key");

        } catch (Exception e) {
            Logger.t(TAG).w("Unexpected: extras is not a valid json: " + e);
            openMain(context,bundle);
            return;
        }
        // A msc-biz-key of "1" takes precedence over any project or customer code and opens the
        // main screen.
        if ("1".equals(msc_biz_key)){
            openMain(context,bundle);
            return;
        }
        // project_code wins over customer_code when both are present; the target receives a
        // Project with only its code set.
        if (!TextUtils.isEmpty(project_code)) {
            Project project = new Project();
            project.setProjectCode(project_code);
            // FLAG_ACTIVITY_NEW_TASK is needed because the navigation starts from a receiver
            // rather than an Activity.
            ARouter.getInstance().build("/activity/project_detail")
                    .withSerializable("project", project)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
        } else if (!TextUtils.isEmpty(customer_code)) {
            Customer customer = new Customer();
            customer.setCustomerCode(customer_code);
            ARouter.getInstance().build("/activity/customer_infomation")
                    .withString("customerCode", customer.getCustomerCode())
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
        } else {

            openMain(context,bundle);
        }
    }

    /**
     * 跳转至主页面
     */
    private void openMain(Context context, Bundle bundle){
        Intent mIntent = new Intent(context, MainActivity.class);
        // selectTab is written into the incoming notification bundle, so all the JPush extras
        // travel to MainActivity with it.
        bundle.putInt("selectTab", 1);
        mIntent.putExtras(bundle);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
        // The same tab index is also posted as a "changeCurrentItem" event for RxBus subscribers.
        RxBus.get().post(new CommonEvent("changeCurrentItem", "1"));

    }
}
