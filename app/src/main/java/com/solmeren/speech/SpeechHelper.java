/*
 * Nothing happens until speechPermission is called, and listening starts only if the microphone
 * permission is granted. listen then clears the shared mText buffer, asks for JSON results and
 * appends the words of each partial result. The listener gets the joined text once, on the result
 * marked last. A denial or a recogniser error shows only a toast, so the listener is never called
 * in those cases.
 */
package com.solmeren.speech;

import android.Manifest;
import android.app.Activity;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.solmeren.widget.toast.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Speech to text with the iFlytek recogniser: asks for the microphone, listens once in Mandarin and hands the
 * recognised text to the listener when the last result arrives.
 */
public class SpeechHelper {
    private final Activity mActivity;
    private final SpeechListener mListener;
    /**
     * Collects the words across every onResult callback of one listening session. It is cleared
     * when each new session starts.
     */
    private final StringBuilder mText = new StringBuilder();

    public SpeechHelper(Activity activity, SpeechListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void speechPermission() {
        new RxPermissions(mActivity).request(Manifest.permission.RECORD_AUDIO).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    listen();
                } else {
                    // When permission is denied the listener gets no call at all.
                    ToastUtil.show(mActivity, "请开启录音权限");
                }
            }
        });
    }

    private void listen() {
        // Without this reset, text from an earlier session would be prefixed to the new one.
        mText.setLength(0);
        SpeechRecognizer recognizer = SpeechRecognizer.createRecognizer(mActivity, null);
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin");
        // words() parses this JSON form, so changing the result type breaks the parsing.
        recognizer.setParameter("result_type", "json");
        recognizer.startListening(new RecognizerListener() {
            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onResult(RecognizerResult result, boolean isLast) {
                // A partial result that fails to parse adds nothing to the buffer.
                mText.append(words(result.getResultString()));
                if (isLast) {
                    // Results "ab" and then "cd" (the second marked last) give success("abcd").
                    mListener.success(mText.toString());
                }
            }

            @Override
            public void onError(SpeechError error) {
                // An error ends the session with only this toast.
                ToastUtil.show(mActivity, error.getErrorDescription());
            }
        });
    }

    /** The words of one iFlytek JSON result: ws[].cw[0].w joined. */
    private static String words(String json) {
        StringBuilder words = new StringBuilder();
        try {
            // {"ws":[{"cw":[{"w":"ab"}]},{"cw":[{"w":"c"}]}]} gives "abc". Only the first
            // candidate of each cw array is used.
            JSONArray ws = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < ws.length(); i++) {
                words.append(ws.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            // A missing key or an empty cw array throws. In that case the words gathered before
            // the failure are dropped too.
            return "";
        }
        return words.toString();
    }

    public interface SpeechListener {
        void success(String text);
    }
}
