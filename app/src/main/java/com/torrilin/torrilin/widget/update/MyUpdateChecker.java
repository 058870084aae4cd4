/*
 * Decides whether a fetched Update is offered by comparing its version name with the installed
 * one. The installed version comes from PackageUtils, using the application context held by
 * ActivityManager. compareVersion walks both dotted versions part by part, and toInt turns each
 * part into a number.
 */
package com.torrilin.torrilin.widget.update;

import android.content.Context;
import android.text.TextUtils;

import com.torrilin.torrilin.util.PackageUtils;

import org.lzh.framework.updatepluginlib.base.UpdateChecker;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.ActivityManager;

/**
 * An update is offered when it has a download URL and its version name is newer than the
 * installed one, compared number by number ("1.10.0" is newer than "1.9.2").
 */
public class MyUpdateChecker extends UpdateChecker {

    @Override
    public boolean check(Update update) throws Exception {
        // A missing Update, URL or version name means no update; this guard also keeps
        // compareVersion from getting a null v1.
        if (update == null || TextUtils.isEmpty(update.getUpdateUrl()) || TextUtils.isEmpty(update.getVersionName())) {
            return false;
        }
        Context context = ActivityManager.get().getApplicationContext();
        // Only a strictly newer remote version counts: equal gives 0 and older gives -1, and both
        // return false.
        return compareVersion(update.getVersionName(), PackageUtils.getVersionName(context)) > 0;
    }

    /**
     * 比较两个版本号，v1 新于 v2 返回正数，相同返回 0
     */
    static int compareVersion(String v1, String v2) {
        String[] a = v1.trim().split("\\.");
        // An empty installed version has no parts and counts as all zeros, so "0.0.1" is newer
        // than it.
        String[] b = TextUtils.isEmpty(v2) ? new String[0] : v2.trim().split("\\.");
        // The shorter version is padded with zeros, so "1.2" and "1.2.0" compare equal.
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Reads only the leading digits: "3-beta" gives 3, and "rc1" or "" gives 0.
     */
    private static int toInt(String s) {
        StringBuilder digits = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (!Character.isDigit(c)) {
                break;
            }
            digits.append(c);
        }
        try {
            // A digit run too long for int fails to parse and counts as 0.
            return digits.length() == 0 ? 0 : Integer.parseInt(digits.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
