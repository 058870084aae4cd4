/*
 * Each call on the channel reads the registrar's current activity afresh, and the reply depends on
 * that activity's type. If it is a FlutterWrapperActivity, its page data answers
 * getMainEntryParams; if it is a FlutterActivityChecker, it takes the route updates and the pop
 * requests. For any other activity, including none, those two calls do nothing yet still reply
 * true. openUrlFromFlutter passes its arguments straight to XURLRouter.
 */
package com.taobao.hybridstackmanager;

import android.app.Activity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;

/**
 * The hybrid stack plugin, channel "hybrid_stack_manager":
 * - getMainEntryParams: the {url, query, params} the Flutter page was opened with;
 * - openUrlFromFlutter {url, query, params}: opens a Flutter or native page through XURLRouter,
 *   replies whether one was opened;
 * - updateCurFlutterRoute (the route name): records the page the Flutter side shows;
 * - popCurPage: closes the Flutter page's activity.
 */
public class HybridStackManager implements MethodChannel.MethodCallHandler {
    private final PluginRegistry.Registrar mRegistrar;

    /**
     * Instances are made only by registerWith, one per registrar.
     */
    private HybridStackManager(PluginRegistry.Registrar registrar) {
        mRegistrar = registrar;
    }

    public static void registerWith(PluginRegistry.Registrar registrar) {
        // The Flutter side must open its channel under this same name.
        MethodChannel channel = new MethodChannel(registrar.messenger(), "hybrid_stack_manager");
        channel.setMethodCallHandler(new HybridStackManager(registrar));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // A null activity fails every instanceof test below, so it takes the fallback branches.
        Activity activity = mRegistrar.activity();
        if ("getMainEntryParams".equals(call.method)) {
            HashMap<String, Object> entry = new HashMap<>();
            if (activity instanceof FlutterWrapperActivity) {
                FlutterWrapperActivity wrapper = (FlutterWrapperActivity) activity;
                entry.put("url", wrapper.getPageUrl());
                entry.put("query", wrapper.getPageQuery());
                entry.put("params", wrapper.getPageParams());
            } else {
                // For any other host only url is sent, taken from the view's initial route (null
                // without a view). The query and params keys are left out.
                entry.put("url", mRegistrar.view() == null ? null : mRegistrar.view().getInitialRoute());
            }
            result.success(entry);
        } else if ("openUrlFromFlutter".equals(call.method)) {
            String url = call.argument("url");
            HashMap query = call.argument("query");
            HashMap params = call.argument("params");
            // The reply is false for a non-hrd scheme, for a missing app context, or when no
            // native page matches. It is true once an activity has been started.
            result.success(XURLRouter.sharedInstance().openUrlWithQueryAndParams(url, query, params));
        } else if ("updateCurFlutterRoute".equals(call.method)) {
            // The arguments must be the bare route-name string; anything else is ignored.
            if (activity instanceof FlutterActivityChecker && call.arguments instanceof String) {
                ((FlutterActivityChecker) activity).setCurFlutterRouteName((String) call.arguments);
            }
            result.success(true);
        } else if ("popCurPage".equals(call.method)) {
            if (activity instanceof FlutterActivityChecker) {
                ((FlutterActivityChecker) activity).popCurActivity();
            }
            result.success(true);
        } else {
            result.notImplemented();
        }
    }
}
