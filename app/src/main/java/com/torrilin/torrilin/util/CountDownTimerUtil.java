package com.torrilin.torrilin.util;

import java.util.Locale;

/**
 * Text of a running countdown: the time left as "HH:mm:ss" (hours keep counting past 24).
 */
public class CountDownTimerUtil {

    public static String getDifference(long millisUntilFinished) {
        long seconds = Math.max(0, millisUntilFinished) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
