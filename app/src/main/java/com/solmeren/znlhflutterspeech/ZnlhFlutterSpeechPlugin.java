/*
 * Bridges Flutter to native speech recognition through one event channel named
 * "znlh_flutter_speech". registerWith stores the activity and context in static fields, clears
 * them when the Flutter view is destroyed, and installs a stream handler whose listen argument
 * selects the behavior. A "refreshDashboard" listen keeps its sink in a static field so other code
 * can push events to it. An "isSpeechRecognition" listen builds a SpeechHelper whose success
 * callback sends the recognized text on that listen's own sink. The instance methods hold at most
 * one pending method-call result: a second call is refused while one is outstanding, and the
 * finish methods reply and then clear it.
 */
package com.solmeren.znlhflutterspeech;

import android.app.Activity;
import android.content.Context;

import com.solmeren.speech.SpeechHelper;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterNativeView;

import java.util.HashMap;

public class ZnlhFlutterSpeechPlugin {

  private MethodCall methodCall;
  private MethodChannel.Result pendingResult;
  /**
   * Static so code outside this class can push events to the Dart side. It stays null until a
   * listen with "refreshDashboard" arrives.
   */
  public static EventChannel.EventSink mEventSink;
  static EventChannel mSpeechChannel;
  static Activity mActivity;
  static Context mContext;


  //flutter调起android回调入口
  public static void registerWith(final PluginRegistry.Registrar registrar) {


    mActivity = registrar.activity();
    mContext = registrar.activeContext();
    registrar.addViewDestroyListener(new PluginRegistry.ViewDestroyListener() {
      @Override
      public boolean onViewDestroy(FlutterNativeView view) {
        // Clears only when the stored activity is still this registrar's activity. A reference
        // stored later, by another registration or by the constructor, is kept.
        if (mActivity != null && mActivity == registrar.activity()) {
          mActivity = null;
        }
        if (mContext != null && mContext == registrar.activity()) {
          mContext = null;
        }
        // Returning false means the plugin does not take ownership of the FlutterNativeView, so
        // the view is destroyed as usual.
        return false;
      }
    });

  mSpeechChannel = new EventChannel(registrar.messenger(), "znlh_flutter_speech");
    mSpeechChannel.setStreamHandler(new EventChannel.StreamHandler() {
      @Override
      public void onListen(Object arguments, EventChannel.EventSink eventSink) {
        //更新数据 (each listen replaces the sink, since a new listen closes the channel's earlier stream)
        if ("refreshDashboard".equals(arguments)) {
          mEventSink = eventSink;
        }
        //语音识别
        if ("isSpeechRecognition".equals(arguments)) {
            // A new helper is made on each such listen, bound to the registrar's current activity.
            // Its callback answers on this listen's eventSink, not on mEventSink.
            SpeechHelper speechHelper = new SpeechHelper(registrar.activity(),new SpeechHelper.SpeechListener(){
                       @Override
                        public void success(String msg) {
                           new HashMap<>().put("result",msg);
                           eventSink.success(msg);
                        }});
              speechHelper.speechPermission();

        }

      }

      @Override
      public void onCancel(Object o) {
      }
    });



  }

  /** Constructs the plugin. */
  public ZnlhFlutterSpeechPlugin(Activity activity,Context context) {
    this.mActivity = activity;
    this.mContext = context;
  }


  /**
   * Replies only if a result is pending, then clears both fields so the next call can be accepted.
   */
  private void finishWithSuccess(String result) {
    if (pendingResult != null) {
      pendingResult.success(result);
    }

    clearMethodCallAndResult();
  }

  private void finishWithAlreadyActiveError() {
    finishWithError("already_active", "speech is already active");
  }

  private void finishWithError(String errorCode, String errorMessage) {
    if (pendingResult != null) {
      pendingResult.error(errorCode, errorMessage, null);
    }

    clearMethodCallAndResult();
  }

  private void clearMethodCallAndResult() {
    methodCall = null;
    pendingResult = null;
  }

  /**
   * Returns false and keeps the existing pair while a result is pending. For example, two calls in
   * a row: the first returns true and is stored, the second returns false and can be answered with
   * finishWithAlreadyActiveError.
   */
  private boolean setPendingMethodCallAndResult(MethodCall methodCall, MethodChannel.Result result) {
    boolean res = true;
    if (this.pendingResult != null) {
      res = false;
    } else {
      this.methodCall = methodCall;
      this.pendingResult = result;
    }

    return res;
  }
}
