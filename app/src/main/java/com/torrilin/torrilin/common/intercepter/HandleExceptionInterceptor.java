/*
 * Runs as an OkHttp interceptor. Each call goes ahead first, then a JSON body is peeked and its
 * errCode tested. The response is returned unchanged in every case. The only shared state is the
 * main-thread Handler that delivers the logout event.
 */
package com.torrilin.torrilin.common.intercepter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hwangjr.rxbus.RxBus;
import com.torrilin.torrilin.common.event.AccountStateChangeEvent;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import retrofit2.HttpException;

/**
 * Watches every answer for an expired login: a body with errCode 10001 (token invalid) is passed
 * on unchanged, and AccountStateChangeEvent(STATE_EXITLOGIN) is posted on the main thread with an
 * HttpException of code 10001, on which the main screen goes back to login.
 */
public class HandleExceptionInterceptor implements Interceptor {

    public static final int CODE_TOKEN_INVALID = 10001;

    /**
     * At most 1 MiB (1024 × 1024 = 1,048,576 bytes) of the body is copied for the check.
     */
    private static final long MAX_PEEK = 1024 * 1024;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public HandleExceptionInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        // Only a body whose media subtype is exactly json is inspected. For example,
        // application/json; charset=utf-8 still has subtype json, but text/html or a missing
        // content type returns at once.
        if (body == null || body.contentType() == null || !"json".equals(body.contentType().subtype())) {
            return response;
        }
        // peekBody copies bytes without consuming the real body, so whoever receives the response
        // can still read all of it.
        String text = response.peekBody(MAX_PEEK).string();
        if (errCode(text) == CODE_TOKEN_INVALID) {
            final HttpException exception = new HttpException(retrofit2.Response.error(CODE_TOKEN_INVALID,
                    ResponseBody.create(MediaType.parse("application/json"), text)));
            // The post goes through the main looper, so the bus event is sent on the main thread
            // instead of the thread running the call.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    RxBus.get().post(new AccountStateChangeEvent(AccountStateChangeEvent.STATE_EXITLOGIN, exception));
                }
            });
        }
        return response;
    }

    /**
     * Returns the top-level errCode, or 0 in these cases: the text is not a JSON object, errCode
     * is missing or not a primitive, or parsing or conversion throws. For example,
     * {"errCode":"abc"} throws NumberFormatException, which is caught here and gives 0.
     */
    private static int errCode(String text) {
        try {
            JsonElement element = new JsonParser().parse(text);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                if (object.has("errCode") && object.get("errCode").isJsonPrimitive()) {
                    return object.get("errCode").getAsInt();
                }
            }
        } catch (RuntimeException ignored) {
        }
        return 0;
    }
}
