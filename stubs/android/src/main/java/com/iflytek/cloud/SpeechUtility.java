// Stand-in for the iFlytek speech SDK's SpeechUtility (no speech service here): createUtility
// keeps the "appid=..." parameters it was given and returns the utility.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility(params);
    }
}
