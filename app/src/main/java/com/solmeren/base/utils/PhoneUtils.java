/*
 * Reads phone numbers from the device's contacts and call log, and checks whether contacts changed
 * since a given time. Each query runs on its own cursor inside try/finally; a RuntimeException,
 * including a SecurityException from a missing permission, is printed and that section adds
 * nothing, so a result can be partial instead of failing.
 */
package com.solmeren.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CallLog;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录与通话记录（调用方负责申请权限；没有权限时返回空结果）
 */
public class PhoneUtils {

    /**
     * 通讯录联系人在前、最近 20 条通话记录在后，每项为 {"name", "phone"}
     */
    @SuppressLint("MissingPermission")
    public static List<Map<String, String>> getContactAndCallLogs(Activity activity) {
        List<Map<String, String>> list = new ArrayList<>();
        ContentResolver resolver = activity.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.Data.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            // Each phone-number row gives one entry, so a contact with two numbers appears twice;
            // names and numbers are kept as read, nulls included.
            while (cursor != null && cursor.moveToNext()) {
                list.add(entry(cursor.getString(0), cursor.getString(1)));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        cursor = null;
        try {
            cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER},
                    null, null, CallLog.Calls.DATE + " DESC");
            int count = 0;
            // count is tested after moveToNext, so the 21st row is moved to but not added; with
            // DATE DESC these are the 20 newest calls.
            while (cursor != null && cursor.moveToNext() && count < 20) {
                String name = cursor.getString(0);
                // A call without a cached name gets a fixed placeholder label instead of null.
                list.add(entry(name == null ? "未备注联系人" : name, cursor.getString(1)));
                count++;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    /**
     * 自 ms（毫秒时间戳字符串）之后是否有新增或修改的联系人
     */
    @SuppressLint("MissingPermission")
    public static Boolean hanNewContacts(Activity activity, String ms) {
        long since;
        try {
            // A null or non-numeric ms becomes 0, so any contact with an update time after 0
            // counts.
            since = Long.parseLong(ms);
        } catch (NumberFormatException e) {
            since = 0;
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                    new String[]{ContactsContract.Contacts._ID},
                    ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP + " > ?",
                    new String[]{String.valueOf(since)}, null);
            // Only the row count matters; since is bound as the argument, so ms '1000' asks for
            // contacts updated after millisecond 1000.
            return cursor != null && cursor.getCount() > 0;
        } catch (RuntimeException e) {
            // Errors, including a missing permission, answer false, the same as no new contacts,
            // so the Boolean is never null.
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    private static Map<String, String> entry(String name, String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("phone", phone);
        return map;
    }
}
