/*
 * Writes info-level log lines through android.util.Log, only while the public, changeable DEBUG
 * flag is true.
 */
package com.solmeren.analytics.analyticslibrary.utils;

import android.util.Log;

/**
 * 埋点库日志
 */
public class Logger {
    public static boolean DEBUG = true;

    private Logger() {
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }
}
