/*
 * Answers Flutter calls on the "znlh_flutter_data" channel with data held on the Android side:
 * stored login and user fields, a user-agent string, location, cached image lists, proxy info and
 * QR-code scans. registerWith creates one instance per registration, makes it the channel's
 * handler and adds it as a listener for activity results and view destruction. Most methods reply
 * at once inside onMethodCall. locationInfo replies from the location callback, and getQRcodeInfo
 * holds its Result in pendingResult until onActivityResult or ARouter's onLost answers it. Only
 * one scan is held at a time: a new getQRcodeInfo call replaces the held Result.
 */
package com.solmeren.znlhflutterdata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solmeren.base.bean.CacheImage;
import com.solmeren.base.utils.FileUtils;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.map.location.LocationHelper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterNativeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ZnlhFlutterDataPlugin
 */
public class ZnlhFlutterDataPlugin implements MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener, PluginRegistry.ViewDestroyListener {
    /**
     * Each plugin instance keeps the Activity and Context of its own registration.
     */
    Activity mActivity;
    /**
     * Context for the SPUtils, FileUtils and IpUtils lookups and for building the user agent.
     */
    Context mContext;
    public static final int ENTER_TYPE_FlUTTER_SERVICE = 7;
    /**
     * Matched in onActivityResult to pick out the scan screen's reply among results meant for
     * other listeners.
     */
    private static final int REQUEST_CODE = 3001;
    /**
     * Result of the getQRcodeInfo call that is waiting for a scan; it is cleared once answered, so
     * a later result under the same code cannot answer it twice.
     */
    private MethodChannel.Result pendingResult;

    private ZnlhFlutterDataPlugin(Activity activity, Context context, MethodChannel channel, BinaryMessenger messenger) {
        this.mActivity = activity;
        this.mContext = context;
    }

    /**
     * Plugin registration.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        // The Dart side must open a channel with this exact name for its calls to reach
        // onMethodCall.
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "znlh_flutter_data");
        ZnlhFlutterDataPlugin instance = new ZnlhFlutterDataPlugin(registrar.activity(), registrar.context(), channel, registrar.messenger());
        channel.setMethodCallHandler(instance);
        registrar.addActivityResultListener(instance);
        registrar.addViewDestroyListener(instance);
    }

    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + android.os.Build.VERSION.RELEASE);
        } else if ("httpHost".equals(call.method)) {
            String data = "http://api.example";
            result.success(data);
        } else if ("httpToken".equals(call.method)) {
            // The token is read from the stored "token" entry; an empty string comes back when
            // none has been saved.
            String data = (String) SPUtils.get(mContext, "token", "");
            result.success(data);
        } else if ("httpUserAgent".equals(call.method)) {
            result.success(getUserAgent(mContext));
        } else if ("relogin".equals(call.method)) {
            // NEW_TASK with CLEAR_TASK clears the current task, so the login screen starts a fresh
            // one; the reply true is sent as soon as navigation starts, not after login.
            ARouter.getInstance().build("/activity/login")//
                    .withString("invalid_token", "invalid")//
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)//
                    .navigation();
            result.success(true);
        } else if("sysRoleInfo".equals(call.method)){
            HashMap data = new HashMap();
            String userCode = (String) SPUtils.get(mContext, "userCode", "");//用户编码
            String userName = (String) SPUtils.get(mContext, "userName", "");//姓名
            String phone = (String) SPUtils.get(mContext, "phone", "");//电话号码
            String storeCode = (String) SPUtils.get(mContext, "storeCode", "");//编码
            String userRole = (String) SPUtils.get(mContext, "userRole", "");//角色
            String jobNo = (String) SPUtils.get(mContext, "jobNo", "");//工号
            // Stored keys and reply keys differ: "departname" is returned as "deptName" and
            // "userName" as "chineseName", so the Dart side must use the reply keys.
            String departName = (String) SPUtils.get(mContext, "departname", "");//部门
            data.put("userCode", userCode);//用户编码
            data.put("phone", phone);//电话号码
            data.put("storeCode", storeCode);//编码
            data.put("userRole", userRole);//角色
            data.put("chineseName", userName);//用户中文名
            data.put("jobNo", jobNo);//工号
            data.put("deptName", departName);//部门名称
            result.success(data);
        } else if ("locationInfo".equals(call.method)) {
              LocationHelper locationHelper = new LocationHelper();
            // No reply is sent until the listener fires: a null map becomes a "location_failed"
            // error, and any other map is passed through unchanged.
            locationHelper.requestPermLocation(mActivity, new LocationHelper.OnLocationListener() {
                @Override
                public void location(HashMap mapLoc) {
                    if (mapLoc == null) {
                        result.error("location_failed", "no location fix", null);
                    } else {
                        result.success(mapLoc);
                    }
                }
            });
        } else if ("getImgIds".equals(call.method)) {
            // The arguments are expected to be a map whose "params" entry holds "cacheKey"; with
            // null arguments the reply is an empty list, while a missing "params" fails when it is
            // read.
            HashMap arguments = (HashMap) call.arguments;
            List<HashMap<String, Object>>  imgIdList=new ArrayList<>();
            if (arguments != null) {
                HashMap params = (HashMap) arguments.get("params");
                String cacheKey =(String) params.get("cacheKey");
               List<CacheImage> cacheImageList= FileUtils.getDataList(mContext,cacheKey) ;
                if(cacheImageList!=null){
                int l=cacheImageList.size();
               for(int i=0;i<l;i++){
                   CacheImage cacheImage=cacheImageList.get(i);
                   // Each CacheImage becomes a map with identifier, path and relativeUrl, in the
                   // order the cached list holds them.
                   HashMap<String, Object> hashMap=new HashMap();
                   hashMap.put("identifier", cacheImage.getImageId());//唯一标识
                   hashMap.put("path", cacheImage.getPath());//路径
                   hashMap.put("relativeUrl", cacheImage.getRelativeUrl());//相对路径
                   imgIdList.add(hashMap);
               }
                }
            }
            result.success(imgIdList);
        } else if ("deleteImgIds".equals(call.method)) {
            HashMap arguments = (HashMap) call.arguments;
            if (arguments != null) {
                HashMap params = (HashMap) arguments.get("params");
                String cacheKey =(String) params.get("cacheKey");
                // Removes the SPUtils entry stored under cacheKey; the reply is true whether or
                // not arguments were given.
                SPUtils.remove(mContext,cacheKey);
           }
            result.success(true);
        } else if ("getProxyInfo".equals(call.method)) {
            result.success(IpUtils.getProxyInfo(mContext));
        } else if ("getQRcodeInfo".equals(call.method)) {
            // The scan screen (QRScanActivity) returns under REQUEST_CODE to onActivityResult,
            // which answers pendingResult with its "code"; a route ARouter cannot find is answered
            // with an error.
            pendingResult = result;
            // Navigating with mActivity and REQUEST_CODE starts the scan screen for a result, so
            // its reply comes back through onActivityResult.
            ARouter.getInstance().build("/qrcode/scan")
                    .withInt("enterType", ENTER_TYPE_FlUTTER_SERVICE)
                    .navigation(mActivity, REQUEST_CODE, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            // Cleared before the error is sent, so a later activity result cannot
                            // answer the same call again.
                            pendingResult = null;
                            result.error("no_scanner", "no screen serves " + postcard.getPath(), null);
                        }
                    });
        } else {
            result.notImplemented();
        }
    }

    /***
     * 返回手机型号
     */
    public static final String getPhoneModel() {
        return Build.MODEL;
    }


    /**
     * userAgent值
     */
    public static final String getUserAgent(Context context) {
        // The result has the form "obj=Merchant;v=<versionName>;dev=<model>;sys=Android
        // <release>"; when the version name is null, StringBuilder appends the word "null".
        String versionName = getVersionName(context);
        String phoneSystemVersion = android.os.Build.VERSION.RELEASE;
        String phoneModel = getPhoneModel();
        StringBuilder sbStr = new StringBuilder();
        sbStr.append("obj=Merchant;");//设备类型
        sbStr.append("v=").append(versionName);//版本号
        sbStr.append(";dev=").append(phoneModel);//机型
        sbStr.append(";sys=Android ").append(phoneSystemVersion);//系统
        return sbStr.toString();
    }

    /**
     * 获取当前应用版本名称，找不到时返回null
     */
    public static String getVersionName(Context context){
        PackageManager packageManager = context.getPackageManager();
        String versionName = null;
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package cannot be found, versionName is still null and null is returned.
            return versionName;
        }
        return versionName;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean ret = true;
        switch (requestCode) {
            case REQUEST_CODE:
                // Only RESULT_OK carries the "code" extra from the scanner; a cancelled scan is
                // answered with null.
                if (resultCode == Activity.RESULT_OK) {
                    String code = data.getStringExtra("code");
                    if (pendingResult != null) {
                        pendingResult.success(code);
                    }
                } else {
                    if (pendingResult != null) {
                        pendingResult.success(null);
                    }
                    // A scan that did not return RESULT_OK is reported as not handled, even though
                    // pendingResult was answered.
                    ret=false;
                }
                // Cleared after either branch, so each scan request is answered at most once.
                pendingResult = null;
                break;
            default:
                // We did not handle any result.
                ret=false;
        }
        return ret;
    }
    @Override
    public boolean onViewDestroy(FlutterNativeView flutterNativeView) {
        // False: this plugin does not claim the destroyed view.
        return false;
    }
}
