/*
 * Stores and reads single values in the share_data preferences file, picking the typed
 * SharedPreferences call from the runtime type of the value or of the default. Any type other than
 * Integer, Boolean, Float or Long goes through toString and is handled as a string.
 */
package com.solmeren.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，所有数据保存在 share_data 文件中。
 * get 按默认值的类型读取，put 按值的类型写入。
 */
public class SPUtils {

    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，根据 object 的类型选择对应的方法
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other object, such as a Double 1.5, is saved as the string '1.5'; null stores
            // null, which SharedPreferences treats as removing the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    /**
     * 读取数据，根据默认值的类型选择对应的方法
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // The default's type decides the read, so reading a key stored as a string with an Integer
        // default throws ClassCastException from SharedPreferences.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // A null default reads the key as a string with null as the fallback.
            return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
        }
    }

    /**
     * 移除某个 key 值对应的数据
     */
    public static void remove(Context context, String key) {
        // apply removes the key in memory at once and on disk in the background.
        sp(context).edit().remove(key).apply();
    }
}
