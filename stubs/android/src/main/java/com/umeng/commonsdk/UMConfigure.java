// Stand-in for the Umeng common SDK (no analytics service here): init only logs, when logging is
// on.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    static boolean sLogEnabled;

    public static void init(Context context, int deviceType, String pushSecret) {
        if (sLogEnabled) {
            Log.d("UMConfigure", "init (stand-in), device type " + deviceType);
        }
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }
}
