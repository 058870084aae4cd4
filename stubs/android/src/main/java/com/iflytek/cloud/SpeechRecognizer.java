// Stand-in for the iFlytek speech SDK's SpeechRecognizer (no microphone or speech service here): what the
// "microphone" hears is set with hear(text); startListening reports it as one final result in iFlytek's
// JSON form ({"ws":[{"cw":[{"w":...}]}]}), or error 10118 (nothing was said) when nothing was heard.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static String heard;
    private final Map<String, String> params = new HashMap<>();

    public static void hear(String text) {
        heard = text;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(0);
        }
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startListening(RecognizerListener listener) {
        listener.onBeginOfSpeech();
        String text = heard;
        heard = null;
        listener.onEndOfSpeech();
        if (text == null || text.isEmpty()) {
            listener.onError(new SpeechError(10118, "您好像没有说话哦"));
        } else {
            listener.onResult(new RecognizerResult("{\"ws\":[{\"cw\":[{\"w\":\""
                    + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}]}]}"), true);
        }
        return 0;
    }

    public void destroy() {
    }
}
