/*
 * Static front for analytics: init configures MobclickAgent, agentResume and agentPause mark page
 * start and end, and onEventValue sends an event to both MobclickAgent and AnalyticsManager. The
 * first three do nothing when the stored use_umeng flag is false, and that flag counts as true
 * when it is unset.
 */
package com.solmeren.analysis;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.solmeren.analytics.analyticslibrary.tracker.AnalyticsManager;
import com.solmeren.base.utils.SPUtils;

import java.util.HashMap;

public class AnalysisClient {

    private AnalysisClient() {}


    public static void init(Context context){
        boolean use_umeng =(boolean) SPUtils.get(context,"use_umeng",true);
        if(use_umeng){
            String pushSecret=null;
            UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE,pushSecret);
            UMConfigure.setLogEnabled(false);
            MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_DUM_NORMAL);
            MobclickAgent.setCatchUncaughtExceptions(true);
            MobclickAgent.openActivityDurationTrack(false);
        }

    }


    public static void agentResume(Context context, String className , boolean isActivity){
        boolean use_umeng =(boolean) SPUtils.get(context,"use_umeng",true);
        if(use_umeng){
        MobclickAgent.onPageStart(className);
        // Page tracking runs for any caller, but the session resume is sent only when isActivity
        // is true.
        if(isActivity){
            MobclickAgent.onResume(context);
        }}
    }

    public static void  agentPause(Context context, String className , boolean isActivity){
        boolean use_umeng =(boolean) SPUtils.get(context,"use_umeng",true);
        if(use_umeng){
        MobclickAgent.onPageEnd(className);
        if(isActivity){
            MobclickAgent.onPause(context);
        }}
    }

    /**
     * This is not gated by use_umeng. The AnalyticsManager report is wrapped, so its exception is
     * printed and does not reach the caller.
     */
    public static void onEventValue(Context context, String id, HashMap<String, String> kv, int duration){
        MobclickAgent.onEventValue(context, id, kv, duration);
        try {
            AnalyticsManager.reporEvent(context, kv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
