/*
 * Flutter support check that is true on API level 16 (Jelly Bean) and above.
 */
package com.taobao.hybridstackmanager;

import android.os.Build;

public class FlutterUtils {
    public static boolean isSupportFlutter() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN);
    }
}
