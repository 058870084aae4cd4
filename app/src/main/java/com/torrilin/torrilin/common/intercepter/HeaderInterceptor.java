/*
 * Adds client headers to each OkHttp request before handing it on down the chain. The headers are
 * app version, OS release, device model, the stored auth token, a fixed JSON content type, a
 * request-source flag and a user agent. Every value is read again on each call, so a token saved
 * to preferences is sent from the next request on.
 */
package com.torrilin.torrilin.common.intercepter;

import android.content.Context;
import android.os.Build;

import com.solmeren.base.utils.SPUtils;
import com.solmeren.znlhflutterdata.ZnlhFlutterDataPlugin;
import com.torrilin.torrilin.ZnlApplicationLike;
import com.torrilin.torrilin.util.PackageUtils;
import com.torrilin.torrilin.util.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    /**
     * Used only to read the token from shared preferences; the version name and user agent use the
     * application instance's context instead.
     */
    Context mContext;

    public HeaderInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        String versionName = PackageUtils.getVersionName(ZnlApplicationLike.getInstanceLike().getContext());
        String phoneSystemVersion = Build.VERSION.RELEASE;
        String phoneModel = Build.MODEL;
        // When no token is stored, the default is returned; it is empty, so the X-Auth-Token
        // header is left off.
        String token = (String) SPUtils.get(mContext, "token", "");

        if (!StringUtils.isEmpty(versionName)) {
            builder.addHeader("HP_AppVersion", versionName);
        }
        if (!StringUtils.isEmpty(phoneSystemVersion)) {
            builder.addHeader("HP_ModelVersion", phoneSystemVersion);
        }
        if (!StringUtils.isEmpty(phoneModel)) {
            builder.addHeader("phoneModels", phoneModel);
        }
        if (!StringUtils.isEmpty(token)) {
            builder.addHeader("X-Auth-Token", token);
        }
        // addHeader appends rather than replaces, so a request that already carries Content-Type
        // or User-Agent goes out with both values.
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("REQUEST-SOURCE", "0");
        String userAgent = ZnlhFlutterDataPlugin.getUserAgent(ZnlApplicationLike.getInstanceLike().getContext());
        Request request = builder.addHeader("User-Agent", userAgent).build();
        return chain.proceed(request);
    }
}
