/*
 * Answers a pending dial request from the Flutter channel: the plugin parks its result in the
 * static field, and each broadcast checks the call state and replies once it is idle.
 */
package com.example.znlhflutterevent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

public class PhoneBroadcastReceiver extends BroadcastReceiver {
    TelephonyManager telMgr;
    String TAG = "tag";
    public static MethodChannel.Result result = null;
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG,"PhoneBroadcastReceiver===================");
        telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch(telMgr.getCallState()){
            case TelephonyManager.CALL_STATE_IDLE:
                 // The result is cleared after replying, so a later idle broadcast cannot answer
                 // the same request twice; states other than idle leave it pending.
                 if(result!=null){
                     result.success("1");
                     result = null;
                 }

                break;
        }
    }
}
