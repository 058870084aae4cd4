/*
 * Connects the Flutter channel "znlh_flutter_map" to two native map screens. onMethodCall saves
 * the call's reply object in pendingResult and starts MapSelectActivity or SignInMapActivity for a
 * result. onActivityResult later answers that saved reply and then clears it. The version query
 * and unknown methods are answered at once, and invalid sign-in parameters get an error at once.
 * pendingResult holds one reply at a time: each call overwrites it, and each answer clears it.
 */
package com.solmeren.znlhfluttermap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.solmeren.map.MapSelectActivity;
import com.solmeren.map.SignInMapActivity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;

public class ZnlhFlutterMapPlugin implements MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener {
  /**
   * Set from the constructor: each instance keeps the activity of its own registration.
   */
  Activity mActivity;
  Context mContext;
  private MethodCall methodCall;
  private MethodChannel.Result pendingResult;
  /**
   * These request codes tell onActivityResult which screen returned. A result carrying any other
   * code leaves pendingResult untouched.
   */
  private final static int REQUEST_CODE_MAP = 1;//地图选点
  private final static int REQUEST_SIGNIN_MAP = 2;//签到navite地图
  private final MethodChannel channel;
  private BinaryMessenger messenger;

  /**
   * Instances are built only by registerWith, which passes in the registrar's activity, context
   * and messenger and the new channel.
   */
  private ZnlhFlutterMapPlugin(Activity mActivity, Context mContext, MethodChannel mChannel, BinaryMessenger messenger) {
    this.mActivity = mActivity;
    this.mContext = mContext;
    this.channel = mChannel;
    this.messenger = messenger;
  }

  /**
   * Plugin registration.
   */
  public static void registerWith(PluginRegistry.Registrar registrar) {
    // The Dart side must create its channel with exactly this name, or its calls never reach this
    // handler.
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "znlh_flutter_map");
    final ZnlhFlutterMapPlugin instance = new ZnlhFlutterMapPlugin(registrar.activity(), registrar.context(), channel, registrar.messenger());
    channel.setMethodCallHandler(instance);
    // Registering as a result listener is what routes the map screens' results back into
    // onActivityResult.
    registrar.addActivityResultListener(instance);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {

    methodCall = call;
    // The reply object is kept in a field because the map branches answer it later, from
    // onActivityResult.
    pendingResult = result;

    if (call.method.equals("getPlatformVersion")) {
      pendingResult.success("Android " + Build.VERSION.RELEASE);
      pendingResult = null;
    } else if (call.method.equals("gotoMap")) {
      Intent intent = new Intent(mActivity, MapSelectActivity.class);

      // The arguments must be a map holding a nested "params" map. When "params" is absent, the
      // picker opens with no preset position.
      HashMap hp = (HashMap) call.arguments;
      Object obj = null;
      if (hp != null) {
        obj = hp.get("params");
      }
      HashMap arguments = (HashMap) obj;

      // Both paths start the screen for a result, so onActivityResult answers the call: the picked
      // address, or null when the screen closes without one (the detail view always does).
      if (arguments == null) {
        mActivity.startActivityForResult(intent, REQUEST_CODE_MAP);
      } else {
        double lat = 0.0;
        double lng = 0.0;
        String address = "";
        boolean isshowDetail = false;
        // If a field fails, the values read before it stay and the rest keep their defaults. For
        // example, lat "31.2" with lng "abc" gives lat 31.2, lng 0.0, address "" and detail off.
        try {
          lat = Double.valueOf((String) arguments.get("lat"));
          lng = Double.valueOf((String) arguments.get("lng"));
          address = (String) arguments.get("address");
          String isDetail = (String) arguments.get("isshowDetail");
          // Only the string "1" turns the detail view on. "true", or a number (which fails the
          // String cast), leaves it off.
          if ("1".equals(isDetail)) {
            isshowDetail = true;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("address", address);
        intent.putExtra("isShowDetail", isshowDetail);

        mActivity.startActivityForResult(intent, REQUEST_CODE_MAP);
      }
    } else if (call.method.equals("showMapAlert")) {
      Intent intent = new Intent(mActivity, SignInMapActivity.class);

      HashMap hp = (HashMap) call.arguments;
      Object obj = null;
      if (hp != null) {
        obj = hp.get("params");
      }
      HashMap arguments = (HashMap) obj;
      // A null params map, a missing coordinate or a null "isSign" throws here. The screen is then
      // not started and the call is answered with an error.
      try {
        Bundle bundle = new Bundle();
        // The four coordinates must arrive as strings, but "isSign" must be a Boolean. Sending a
        // different type fails the cast and lands in the catch.
        bundle.putDouble("locationLatitude", Double.valueOf((String) arguments.get("locationLatitude")));
        bundle.putDouble("locationLongitude", Double.valueOf((String) arguments.get("locationLongitude")));
        bundle.putDouble("projectLat", Double.valueOf((String) arguments.get("projectLat")));
        bundle.putDouble("projectLon", Double.valueOf((String) arguments.get("projectLon")));
        bundle.putString("radius", (String) arguments.get("radius"));
        bundle.putString("title", (String) arguments.get("title"));
        bundle.putBoolean("isSign", (Boolean) arguments.get("isSign"));
        intent.putExtras(bundle);
        mActivity.startActivityForResult(intent, REQUEST_SIGNIN_MAP);
        // This must follow the start call, so that the zoom animations apply to the screen just
        // launched.
        mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
      } catch (Exception e) {
        e.printStackTrace();
        pendingResult.error("invalid_params", e.toString(), null);
        pendingResult = null;
      }
    } else {
      pendingResult.notImplemented();
      pendingResult = null;
    }

  }

  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    // A map screen closed without RESULT_OK answers the call with null.
    if (resultCode == Activity.RESULT_OK && pendingResult != null) {
      if (requestCode == REQUEST_CODE_MAP) {
        String cityCode = data.getStringExtra("cityCode");
        String city = data.getStringExtra("city");
        String province = data.getStringExtra("province");
        String country = data.getStringExtra("country");

        // A missing coordinate becomes 0, and each coordinate is sent as a string. For example,
        // 31.2 becomes "31.2" and a missing lon becomes "0.0".
        double lat = data.getDoubleExtra("lat", 0);
        double lon = data.getDoubleExtra("lon", 0);
        String address = data.getStringExtra("address");
        HashMap<String, String> hp = new HashMap<>();
        hp.put("cityCode", cityCode);
        hp.put("city", city);
        hp.put("province", province);
        hp.put("country", country);
        hp.put("lat", String.valueOf(lat));
        hp.put("lon", String.valueOf(lon));
        hp.put("address", address);

        pendingResult.success(hp);
        methodCall = null;
        pendingResult = null;
      } else if (requestCode == REQUEST_SIGNIN_MAP) {
        // The sign-in screen returns no data, so the answer only reports that it was handled.
        HashMap<String,Object> hp=new HashMap<>();
        hp.put("isHandle",true);
        pendingResult.success(hp);
        methodCall = null;
        pendingResult = null;
      }
    } else if ((requestCode == REQUEST_CODE_MAP || requestCode == REQUEST_SIGNIN_MAP) && pendingResult != null) {
      pendingResult.success(null);
      methodCall = null;
      pendingResult = null;
    }
    // Returning false leaves the result visible to other registered listeners as well.
    return false;
  }


}
