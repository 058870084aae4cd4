/*
 * Reads the device's recent call log or its phone contacts as lists of maps keyed "name" and
 * "phone", after checking or requesting the matching runtime permission through RxPermissions.
 * When the permission is already held, the listener is called right away. Otherwise it is called
 * only after the user grants the request, and a denial produces no callback. The two readers
 * differ in that the call log fills missing names with a placeholder and asks for the newest
 * entries only.
 */
package com.torrilin.torrilin.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class PhoneUtils {

    // 判断是否拥有读取通话记录的权限并获取最近通话记录
    public static void requestPerAndCall(final Activity context, final OnRequestListener listener) {
        RxPermissions permissions = new RxPermissions(context);
        // A granted permission skips the request dialog, and the query runs before this method
        // returns.
        if (permissions.isGranted(Manifest.permission.READ_CALL_LOG)) {
            listener.onListen(getCallLogs(context));
        } else {
            permissions.request(Manifest.permission.READ_CALL_LOG).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if(aBoolean){
                        listener.onListen(getCallLogs(context));
                    }
                }
            });
        }
    }

    // 得到手机最近通话记录
    private static List<Map<String, String>> getCallLogs(Context context) {
        // Each row becomes its own map with "name" and "phone" entries.
        List<Map<String, String>> callLogList = new ArrayList<>();
        @SuppressLint("MissingPermission") ContentResolver resolver = context.getContentResolver();
        @SuppressLint("MissingPermission") Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER},
                null, null, "date DESC limit 20"); // limit 20代表最近20条
        List<Map<String, String>> result = new ArrayList<>();
        // A null cursor leaves the list empty, so the listener receives an empty list.
        if (cursor != null) {
            // Column indices are looked up once, outside the row loop.
            int cacheName = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
            int num = cursor.getColumnIndex(CallLog.Calls.NUMBER);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cacheName);
                String phone = cursor.getString(num);
                Map<String, String> map = new HashMap<>();

                // Guarantees a non-null "name" for call-log entries; getContacts has no such
                // substitution.
                if (name == null) name = "未备注联系人";

                map.put("name", name);
                map.put("phone", phone);

                callLogList.add(map);
            }
            cursor.close();
        }

        return callLogList;
    }

    // 判断是否拥有获取联系人的权限并获取联系人
    public static void requestPerAndContacts(final Activity context, final OnRequestListener listener) {
        // Same flow as requestPerAndCall, but for the contacts permission and reader.
        RxPermissions permissions = new RxPermissions(context);
        if (permissions.isGranted(Manifest.permission.READ_CONTACTS)) {
            listener.onListen(getContacts(context));
        } else {
            permissions.request(Manifest.permission.READ_CONTACTS).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if(aBoolean){
                        listener.onListen(getContacts(context));
                    }
                }
            });
        }
    }

    // 得到手机通讯录联系人信息
    @SuppressLint("MissingPermission")
    private static List<Map<String, String>> getContacts(Context context) {
        // Phone.CONTENT_URI yields one row per phone number, so a contact with two numbers gives
        // two maps with the same name.
        List<Map<String, String>> phoneList = new ArrayList<>();
        // ContentResolver对象
        ContentResolver resolver = context.getContentResolver();
        // 联系人的Uri
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // 指定获取姓名和号码两列数据。
        String[] projection = new String[] {
                ContactsContract.Data.DISPLAY_NAME, // 姓名
                ContactsContract.CommonDataKinds.Phone.NUMBER // 手机号码
        };
        // 根据Uri查询相应的ContentProvider，cursor为获取到的数据集
        Cursor cursor = resolver.query(uri, projection, null, null, null);
        // moveToFirst paired with do/while skips the loop for an empty result and reads the first
        // row without advancing past it.
        if (cursor != null && cursor.moveToFirst()) {
            Map<String, String> phoneMap;
            //获取列索引
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
            int numberFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            do {
                //获取name和num
                String name = cursor.getString(nameFieldColumnIndex);
                String phone = cursor.getString(numberFieldColumnIndex);

                phoneMap = new HashMap<>();
                phoneMap.put("name", name);
                phoneMap.put("phone", phone);

                phoneList.add(phoneMap);
            } while (cursor.moveToNext());

            cursor.close();
        }

        return phoneList;
    }

    /**
     * Callback for the readers above; the list can be empty but is never null.
     */
    public interface OnRequestListener {
        /**
         * 回调数据
         *
         * @param modelList
         */
        void onListen(List<Map<String, String>> modelList);
    }
}
