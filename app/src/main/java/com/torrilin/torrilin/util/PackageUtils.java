/*
 * Reads the running app's versionName from the package manager. It gives an empty string when the
 * name is absent or the lookup fails.
 */
package com.torrilin.torrilin.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包信息
 */
public class PackageUtils {

    /**
     * 当前应用的 versionName，读取失败时为空串
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks for the basic PackageInfo only.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
