// Stand-in for the JPush SDK (no push service here): init and setAlias only record what the app
// set. The action and extra names are those the app's JPUSHReceiver reads, so a broadcast built
// with them (e.g. ACTION_NOTIFICATION_OPENED with EXTRA_EXTRA = a JSON string) reaches it as a
// push notification would.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPushInterface";
    private static String sAlias;

    public static void init(Context context) {
        Log.d(TAG, "init (stand-in, no push service)");
    }

    /** Records the alias this device would be addressed by. */
    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        Log.d(TAG, "setAlias #" + sequence + ": " + alias);
    }

    public static String getAlias() {
        return sAlias;
    }
}
