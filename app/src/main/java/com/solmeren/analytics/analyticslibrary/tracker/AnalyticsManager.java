/*
 * Reports analytics events and crashes: buildParams copies shared fields from the ZNAnalytics
 * singleton into a fresh map, each report adds its own fields, and HttpManager posts the map.
 * Events go out asynchronously on the io scheduler with the outcome only logged, while crashes
 * block the calling thread until the reply comes or the timeout passes. When
 * ZNAnalytics.getInstance returns null, both methods return without sending anything.
 */
package com.solmeren.analytics.analyticslibrary.tracker;

import android.content.Context;

import com.solmeren.analytics.analyticslibrary.ZNAnalytics;
import com.solmeren.analytics.analyticslibrary.http.HttpManager;
import com.solmeren.analytics.analyticslibrary.model.entity.BaseEntity;
import com.solmeren.analytics.analyticslibrary.utils.Logger;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 埋点上报：事件与崩溃都带上 ZNAnalytics 的公共信息（应用、用户、会话、设备、位置），经 HttpManager 发往埋点接口。
 */
public class AnalyticsManager {
    private static final String TAG = "AnalyticsManager";

    /** 事件类型 */
    public static final String TYPE_EVENT = "event";
    /**
     * Written into the type field by buildParams for crash reports, next to TYPE_EVENT for events.
     */
    public static final String TYPE_CRASH = "crash";

    /** 崩溃上报最多等待的秒数，之后交还给系统处理 */
    private static final long CRASH_REPORT_TIMEOUT = 5;

    private AnalyticsManager() {
    }

    /**
     * 上报一个事件，attrs 为事件属性（如 event_name）。网络请求在 io 线程进行，结果只记日志。
     * ZNAnalytics 未初始化时不上报。
     */
    public static void reporEvent(Context context, HashMap<String, String> attrs) throws Exception {
        HashMap<String, Object> params = buildParams(TYPE_EVENT);
        if (params == null) {
            return;
        }
        if (attrs != null) {
            // The attributes are merged after the common fields, so an attribute with the same
            // key, such as time, replaces the common value.
            params.putAll(attrs);
        }
        // Both outcomes end in a log line only; the caller learns nothing of success, and an error
        // is not rethrown.
        HttpManager.getInstance().post(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity entity) {
                        Logger.i(TAG, "event reported: " + entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Handling the error here keeps RxJava from passing it to its global error
                        // handler.
                        Logger.i(TAG, "event report failed: " + throwable);
                    }
                });
    }

    /**
     * 上报一次崩溃。在崩溃的线程上调用，等待请求完成（最多 CRASH_REPORT_TIMEOUT 秒），
     * 以免进程在请求发出前结束。
     */
    public static void reporCrashException(Context context, String message) throws Exception {
        HashMap<String, Object> params = buildParams(TYPE_CRASH);
        if (params == null) {
            return;
        }
        params.put("event_name", "crash");
        // A null message is sent as an empty string, so the exception field is always present.
        params.put("exception", message == null ? "" : message);
        // blockingFirst waits on the calling thread; if no reply arrives within
        // CRASH_REPORT_TIMEOUT seconds, or the request fails, the error leaves this method as an
        // exception instead of a log line.
        BaseEntity entity = HttpManager.getInstance().post(params)
                .subscribeOn(Schedulers.io())
                .timeout(CRASH_REPORT_TIMEOUT, TimeUnit.SECONDS)
                .blockingFirst();
        Logger.i(TAG, "crash reported: " + entity);
    }

    /**
     * 公共字段；ZNAnalytics 未初始化时返回 null
     */
    private static HashMap<String, Object> buildParams(String type) {
        ZNAnalytics analytics = ZNAnalytics.getInstance();
        if (analytics == null) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("appId", analytics.getAppId());
        params.put("userId", analytics.getUserId());
        params.put("sessionId", analytics.getSessionId());
        // The OS value is prefixed, so a getOS of 13 is sent as 'Android 13'.
        params.put("os", "Android " + analytics.getOS());
        params.put("device", analytics.getDevice());
        params.put("mac", analytics.getMac());
        // Coordinates and the time stamp are sent as strings; the time is taken when the map is
        // built, not when the request leaves.
        params.put("latitude", String.valueOf(analytics.getLatitude()));
        params.put("longitude", String.valueOf(analytics.getLongitude()));
        params.put("altitude", String.valueOf(analytics.getAltitude()));
        params.put("time", String.valueOf(System.currentTimeMillis()));
        return params;
    }
}
