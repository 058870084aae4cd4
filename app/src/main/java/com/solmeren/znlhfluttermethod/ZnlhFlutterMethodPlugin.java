/*
 * Handles calls on the channel "znlh_flutter_method": it opens native screens through ARouter or a
 * Flutter wrapper activity, reads contacts and a saved timestamp, and reads ID card details from a
 * photo. Every call must first claim the single slot held in methodCall and pendingResult. A call
 * that arrives while the slot is taken is refused, and every finish method frees the slot. Most
 * calls are answered on the spot. The ID card flow runs requestPermission, then intentToCamera,
 * then onActivityResult, which starts a worker thread, then getOcrMessage, which uploads the photo
 * and answers. Map and error replies go through replyOnMainThread because they can come from that
 * worker.
 */
package com.solmeren.znlhfluttermethod;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.os.EnvironmentCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.taobao.hybridstackmanager.FlutterWrapperActivity;
import com.solmeren.base.utils.PhoneUtils;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.constants.HttpConstant;
import com.solmeren.widget.toast.ToastUtil;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import top.zibin.luban.Luban;

public class ZnlhFlutterMethodPlugin implements MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener {
  /**
   * Assigned in registerWith: each instance keeps the activity of its own registration.
   */
  Activity mActivity;
  Context mContext;
  /**
   * The path the camera writes the photo to. intentToCamera sets it, and the worker thread in
   * onActivityResult reads it.
   */
  String mFilePath;
  /**
   * These fields are volatile because the upload thread clears them and the main thread checks
   * them when the next call arrives.
   */
  private volatile MethodCall methodCall;
  private volatile MethodChannel.Result pendingResult;
  /**
   * The same code is used for the permission request and for the camera activity.
   */
  private final int REQUEST_CODE_CAMERA = 21;//扫描身份证

  public ZnlhFlutterMethodPlugin() {
  }

  /**
   * Plugin registration.
   */
  public static void registerWith(PluginRegistry.Registrar registrar) {
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "znlh_flutter_method");
    final ZnlhFlutterMethodPlugin instance = new ZnlhFlutterMethodPlugin();
    channel.setMethodCallHandler(instance);
    registrar.addActivityResultListener(instance);
    // The activity and context are set after the handler is attached. A call handled before then
    // would find them null.
    instance.mActivity = registrar.activity();
    instance.mContext = registrar.activeContext();
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {

    // A call made while another is pending is refused, and the pending one keeps its slot.
    if (!setPendingMethodCallAndResult(call, result)) {
      result.error("already_active", "Image picker is already active", null);
      return;
    }

    // A call that throws (e.g. a missing argument) is answered with an error and frees the slot.
    try {
    if (call.method.equals("getPlatformVersion")) {
      finishWithSuccess("Android " + Build.VERSION.RELEASE);
    } else if (call.method.equals("gotoAuth")) {
      Map map = (Map) call.arguments;
      // A missing "customerCode" throws before any reply; the catch below answers the call.
      ARouter.getInstance().build("/activity/auth").withString("customerCode", map.get("customerCode").toString()).navigation();
      finishWithSuccess(true);
    } else if (call.method.equals("gotoMainPage")) {
      ARouter.getInstance().build("/activity/main").navigation();
      finishWithSuccess(true);
    } else if (call.method.equals("gotoSelectDevice")) {
      Map map = (Map) call.arguments;
      // A "type" of "0" maps to 1 and any other value maps to 2, and "maxNum" defaults to 1. For
      // example, type "3" with no maxNum gives type 2 and maxNum 1. A missing "categoryId" or
      // "type" throws and is answered by the catch at the end.
      ARouter.getInstance().build("/activity/select_handler_dev_list").withString("addDevTypeId", map.get("categoryId").toString())
              .withInt("type", ((map.get("type").toString()).equals("0") ? 1 : 2))
              .withInt("maxNum", map.get("maxNum") ==null? 1 :Integer.parseInt(map.get("maxNum").toString()))
              .navigation();
      finishWithSuccess(true);
    } else if ("goToArenaDetail".equals(call.method)) {
      Map map = (Map) call.arguments;
      String code = "";
      int type = 0;
      try {
        code = (String) map.get("enterExitCode");
        // "arenaType" is shifted up by one, so "0" becomes 1. If it is missing, the screen still
        // opens with type 0.
        type = Integer.parseInt(map.get("arenaType").toString()) + 1;
      } catch (Exception e) {
        e.printStackTrace();
      }
      ARouter.getInstance().build("/activity/enter_exit_detail").withString("code", code).withInt("type", type).navigation();
      finishWithSuccess(true);
    } else if (call.method.equals("hybridOpenFlutter")) {
      HashMap<String, Object> map = (HashMap) call.arguments;
      Intent intent = new Intent(mContext, FlutterWrapperActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("url", map.get("url").toString());
      // The whole argument map is passed on as "params", next to the "url" taken from it.
      bundle.putSerializable("params", map);
      intent.putExtras(bundle);
      intent.setAction(Intent.ACTION_VIEW);
      mContext.startActivity(intent);
      finishWithSuccess(true);
    } else if ("getOcrMessgae".equals(call.method)){
      // The reply comes later, once onActivityResult's worker thread is done. Without permission the
      // call is answered with an error, and the caller must call again.
      requestPermission(REQUEST_CODE_CAMERA);
    } else if (call.method.equals("allContacts")) {
      finishWithSuccess(PhoneUtils.getContactAndCallLogs(mActivity));
    } else if (call.method.equals("lookAddressBookTime")) {
      // The time is saved as epoch milliseconds in a string. havNewCustomer reads it back, getting
      // "0" if it was never saved.
      SPUtils.put(mContext,"lookAddressBookTime",System.currentTimeMillis()+"");
      finishWithSuccess(true);
    } else if (call.method.equals("havNewCustomer")) {
      String lookAddressBookTime = (String) SPUtils.get(mContext, "lookAddressBookTime", "0");
      finishWithSuccess(PhoneUtils.hanNewContacts(mActivity,lookAddressBookTime));
    } else {
      // Unknown methods are answered with an error whose code is an empty string.
      finishWithError("", "no implement");
    }
    } catch (RuntimeException e) {
      finishWithError("error", e.toString());
    }
  }

  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
    // A cancelled or failed capture answers the call with an error.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == REQUEST_CODE_CAMERA) {
        // The work runs on a new thread because getOcrMessage makes a blocking network call. Luban
        // first makes a compressed copy of the photo at mFilePath.
        new Thread() {
          @Override
          public void run() {
            try {
              File file = Luban.with(mActivity).get(mFilePath);
              getOcrMessage(file);
            } catch (IOException e) {
              e.printStackTrace();
              finishWithError("ocr_failed", e.toString());
            }
          }
        }.start();
      }
    } else if (requestCode == REQUEST_CODE_CAMERA) {
      finishWithError("cancelled", "no ID card photo was taken");
    }
    return false;
  }

  private void getOcrMessage(File file){
      String token = (String) SPUtils.get(mActivity, "token", "");
      RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
      RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
              .addFormDataPart("file", file.getName(), fileBody)
              .build();
      // Only the read timeout is raised, to 30 seconds. A timeout surfaces as an IOException
      // below.
      OkHttpClient client = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).build();
      Request request = new Request.Builder()
          .url(HttpConstant.Host.ROOT_URL + "/api-crm/api/v2/auth/user/verify/ocrIDCard")
          .addHeader("User-Agent", getUserAgent(mContext))
          .addHeader("X-Auth-Token", token)
          .addHeader("REQUEST-SOURCE", "0")
          .post(requestBody)
          .build();
      Call call = client.newCall(request);
      try {
        Response response = call.execute();
        String respString = response.body().string();
        Gson gson = new Gson();
        Map data = gson.fromJson(respString, HashMap.class);
        // Gson parses JSON numbers into Double, so errCode 0 arrives as 0.0. Comparing the parsed
        // value as a double accepts both "0" and "0.0".
        if (data.containsKey("errCode") && Double.parseDouble(data.get("errCode").toString()) == 0) {
          Map mapData = (Map) data.get("data");
          // The "realName" value is copied under "name" as well; "realName" itself is kept.
          mapData.put("name", mapData.get("realName"));
          finishWithSuccess(mapData);

        } else {
          // A non-zero errCode is answered with an error and shows the message in a toast, on
          // the main thread.
          finishWithError("ocr_failed", String.valueOf(data.get("message")));
          if (data.containsKey("message") && data.get("message") != null) {
            mActivity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                ToastUtil.show(mActivity, data.get("message").toString());
              }
            });
          }
        }
      } catch (IOException e) {
        e.printStackTrace();
        finishWithError("ocr_failed", e.toString());
      } catch (Exception e) {
        e.printStackTrace();
        finishWithError("ocr_failed", e.toString());
      } finally {
        // The slot is cleared on every exit, even if a reply call throws.
        clearMethodCallAndResult();
      }

  }

  /**
   * The camera opens only when both camera and storage-write permission are already granted.
   * Otherwise the system dialog is shown and its outcome is not waited for.
   */
  public void requestPermission(int requestCode) {
    if (requestCode == REQUEST_CODE_CAMERA) {
      if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
          ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
        intentToCamera();
      } else {
        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        finishWithError("permission_denied", "camera and storage permissions are needed");
      }
    }
  }

  private void intentToCamera() {
    try {
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      File file = createImageFile();
      // no usable external storage
      if (file == null) {
        finishWithError("no_storage", "external storage is not mounted");
        return;
      }
      mFilePath = file.getAbsolutePath();
      // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority is
      // declared and covers the file's folder.
      String authority = "com.torrilin.torrilin.fileprovider";
      Uri mCameraUri = FileProvider.getUriForFile(mActivity, authority, file);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
      // This grant lets the camera app write to the content URI.
      intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      mActivity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    } catch (IOException e) {
      e.printStackTrace();
      finishWithError("io_error", e.toString());
    }
  }

  public File createImageFile() throws IOException {
    // The name is "JPEG_" plus local yyyyMMdd_HHmmss plus ".jpg", so two photos taken in the same
    // second get the same name.
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    String imageFileName = String.format("JPEG_%s.jpg", timeStamp);
    File tempFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), imageFileName);
    // Returns null when the Pictures folder's storage is not mounted, which intentToCamera answers
    // with "no_storage".
    if (Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
      return tempFile;
    }
    return null;
  }

  public final String getUserAgent(Context context) {

    String versionName = getVersionName(context);
    String phoneSystemVersion = Build.VERSION.RELEASE; /* 设备-系统-版本号 */
    String phoneModel = Build.MODEL; /* 设备-型号 */
    StringBuilder sbStr = new StringBuilder();
    // The result has the form "obj=Merchant;v=<version>;dev=<model>;sys=Android <release>". A null
    // version is appended as "null".
    sbStr.append("obj=Merchant;");
    sbStr.append("v=").append(versionName);
    sbStr.append(";dev=").append(phoneModel);
    sbStr.append(";sys=Android ").append(phoneSystemVersion);

    return sbStr.toString();
  }

  public String getVersionName(Context context) {
    PackageManager packageManager = context.getPackageManager();
    PackageInfo packageInfo;
    String versionName = null;
    try {
      packageInfo = packageManager.getPackageInfo(
              context.getPackageName(), 0);
      versionName = packageInfo.versionName;
    } catch (android.content.pm.PackageManager.NameNotFoundException e) {
    }
    return versionName;
  }


  /**
   * This overload, like the Boolean and String ones, answers on the caller's thread. Those
   * overloads are only called from onMethodCall.
   */
  private void finishWithSuccess(List imagePathList) {
    if (pendingResult != null) {
      pendingResult.success(imagePathList);
    }
    clearMethodCallAndResult();
  }

  private void finishWithSuccess(final Map map) {
    // The reply is copied before the post because clearMethodCallAndResult nulls the field before
    // the posted runnable may run.
    final MethodChannel.Result result = pendingResult;
    if (result != null) {
      replyOnMainThread(new Runnable() {
        @Override
        public void run() {
          result.success(map);
        }
      });
    }
    clearMethodCallAndResult();
  }

  private void finishWithSuccess(Boolean result) {
    if (pendingResult != null) {
      pendingResult.success(result);
    }
    clearMethodCallAndResult();
  }

  private void finishWithSuccess(String result) {
    if (pendingResult != null) {
      pendingResult.success(result);
    }
    clearMethodCallAndResult();
  }

  private void finishWithAlreadyActiveError() {
    finishWithError("already_active", "Image picker is already active");
  }


  private void finishWithError(final String errorCode, final String errorMessage) {
    final MethodChannel.Result result = pendingResult;
    if (result != null) {
      replyOnMainThread(new Runnable() {
        @Override
        public void run() {
          result.error(errorCode, errorMessage, null);
        }
      });
    }
    clearMethodCallAndResult();
  }

  private void replyOnMainThread(Runnable reply) {
    // Flutter replies must run on the platform thread, so a reply from the upload worker is posted
    // to the main looper.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      reply.run();
    } else {
      new Handler(Looper.getMainLooper()).post(reply);
    }
  }

  private void clearMethodCallAndResult() {
    methodCall = null;
    pendingResult = null;
  }


  /**
   * Returns false without touching either field while a reply is held. For example, a second call
   * while the camera is open gets "already_active".
   */
  private boolean setPendingMethodCallAndResult(MethodCall methodCall, MethodChannel.Result result) {


    boolean isSet = true;
    if (pendingResult != null) {
      isSet = false;
    } else {
      this.methodCall = methodCall;
      pendingResult = result;
    }
    return isSet;
  }

}
