/*
 * Keeps one lazily created instance of a Flutter MethodChannel call handler, built by
 * shareInstance on first use. The static invokeMethod calls invokeMethod on that instance with the
 * same method name and argument map, but only once the instance exists. Before shareInstance has
 * run, the field is null and invokeMethod returns without doing anything.
 */
package com.solmeren.flutter;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

/**
 * @ClassName: ZnlhFlutterPlugin
 * @Description: 回调flutter方法
 *
 */
public class ZnlhFlutterPlugin implements MethodChannel.MethodCallHandler {
    private static ZnlhFlutterPlugin instance = null;

    public static ZnlhFlutterPlugin shareInstance(){
        if (instance == null){
            instance = new ZnlhFlutterPlugin();
        }

        return instance;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {

    }

    public static void invokeMethod(String method , HashMap args){
        if (ZnlhFlutterPlugin.instance != null){
            instance.invokeMethod(method,args);
        }
    }
}
