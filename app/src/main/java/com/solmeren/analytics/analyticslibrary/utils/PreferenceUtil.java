/*
 * Wraps the library's private SharedPreferences file behind a lazily created singleton, with typed
 * string, long and int getters and setters.
 */
package com.solmeren.analytics.analyticslibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 埋点库自己的 SharedPreferences（文件 zn_analytics），与应用的 share_data 分开
 */
public class PreferenceUtil {
    private static final String FILE_NAME = "zn_analytics";
    private static volatile PreferenceUtil instance;
    private final Context appContext;
    private final SharedPreferences sp;

    private PreferenceUtil(Context context) {
        // The application context is kept instead of the one passed in, so the singleton holds no
        // activity.
        appContext = context.getApplicationContext();
        sp = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application; a new Application (a new process) gets a new one.
     */
    public static PreferenceUtil getInstance(Context context) {
        // Double-checked locking on the volatile field; the instance is rebuilt whenever the
        // caller's application context differs from the stored one, and the outer check skips the
        // lock on the common path.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            synchronized (PreferenceUtil.class) {
                if (instance == null || instance.appContext != context.getApplicationContext()) {
                    instance = new PreferenceUtil(context);
                }
            }
        }
        return instance;
    }

    public void setString(String key, String value) {
        // apply writes to disk in the background, while getters in this process see the new value
        // at once.
        sp.edit().putString(key, value).apply();
    }

    /**
     * 未保存过时返回 ""
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void setLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        // A missing key reads as 0, so a stored 0 and an absent key look the same.
        return sp.getLong(key, 0L);
    }

    public void setInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }
}
