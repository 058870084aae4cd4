package com.taobao.hybridstackmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens a hybrid URL ("hrd://page") from native or Flutter code. A query with flutter=true opens
 * the page in a FlutterWrapperActivity (extras url, query, params); any other query asks the
 * native router handler for the activity of the URL and opens it with extras url, query (the map)
 * and each query and params entry by its own key. URLs of other schemes are refused.
 * Activities are started from the application context, so the router works before and after
 * the activity that set it up is gone.
 */
public class XURLRouter {
    public static final String SCHEME = "hrd";
    private static final String TAG = "XURLRouter";
    private static XURLRouter sInstance;

    private Context mAppContext;
    private XURLRouterHandler mNativeRouterHandler;

    public static synchronized XURLRouter sharedInstance() {
        if (sInstance == null) {
            sInstance = new XURLRouter();
        }
        return sInstance;
    }

    public void setAppContext(Context context) {
        mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setNativeRouterHandler(XURLRouterHandler handler) {
        mNativeRouterHandler = handler;
    }

    /**
     * Returns false when the URL is not a hybrid URL, no context was set, or no native activity
     * is known for it.
     */
    public boolean openUrlWithQueryAndParams(String url, HashMap query, HashMap params) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || !SCHEME.equals(uri.getScheme())) {
            Log.w(TAG, "Not a hybrid url: " + url);
            return false;
        }
        Context context = mAppContext;
        if (context == null) {
            Log.w(TAG, "No app context set, cannot open " + url);
            return false;
        }
        Intent intent;
        if (query != null && "true".equals(String.valueOf(query.get("flutter")))) {
            intent = new Intent(context, FlutterWrapperActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.putExtra("url", url);
            intent.putExtra("query", query);
            intent.putExtra("params", params);
        } else {
            Class target = mNativeRouterHandler == null ? null : mNativeRouterHandler.openUrlWithQueryAndParams(url, query, params);
            if (target == null) {
                Log.w(TAG, "No native page for " + url);
                return false;
            }
            intent = new Intent(context, target);
            intent.putExtra("url", url);
            if (query != null) {
                intent.putExtra("query", query);
                putEntries(intent, query);
            }
            if (params != null) {
                putEntries(intent, params);
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** Puts each entry as an extra of its own type; entries of other types are left out. */
    private static void putEntries(Intent intent, Map<?, ?> entries) {
        for (Map.Entry<?, ?> entry : entries.entrySet()) {
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            }
        }
    }
}
