package com.example.znlhflutterevent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.example.znlhflutterevent.receiver.PhoneBroadcastReceiver;
import com.solmeren.analysis.AnalysisClient;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;

public class ZnlhFlutterEventPlugin implements MethodChannel.MethodCallHandler {
     /**
      * The activity of this handler's own registration. It is set from the registrar and used for
      * both the dial intent and the analytics event.
      */
     Activity mContext;

    /**
     * Plugin registration.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "znlh_flutter_event");
        ZnlhFlutterEventPlugin plugin = new ZnlhFlutterEventPlugin();
        plugin.mContext = registrar.activity();
        channel.setMethodCallHandler(plugin);
    }



    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if (call.method.equals("openLaunch")) {
            // answered by PhoneBroadcastReceiver once the call state is idle again
            PhoneBroadcastReceiver.result = result;
            HashMap arguments = (HashMap) call.arguments;
            // ACTION_DIAL opens the dialer with the number filled in. It does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            String url = arguments.get("url").toString();
           // The first four characters are treated as the scheme prefix. For example, "tel:10086"
           // logs the phone number "10086", so at least one character must follow the prefix;
           // a shorter url is answered with an error.
           if(url!=null&&url.length()>4){
                Uri data = Uri.parse(url);
                HashMap<String, String> attrs = new HashMap<String,String>();
                attrs.put("event_name", "拔打电话");
                attrs.put("phonenumber", url.substring(4));
                AnalysisClient.onEventValue(mContext,"dial phone",attrs,-1);
                intent.setData(data);
                mContext.startActivity(intent);
           } else {
                PhoneBroadcastReceiver.result = null;
                result.error("invalid_url", "not a phone url: " + url, null);
           }
        } else {
            result.notImplemented();
        }
    }
}
