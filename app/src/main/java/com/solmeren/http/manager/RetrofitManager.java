/*
 * Builds one shared Retrofit instance, created on the first getInstance call, over an OkHttp
 * client with timeouts and two network interceptors for upload and download progress. The client
 * gets two fixed forwarding listeners when it is built. Each forwarder reads the current
 * uploadProgressListener or downloadProgressListener field on every event, so callers can replace
 * listeners through the setters without rebuilding the client. ApiErrorAwareConverterFactory
 * parses responses, wrapping an EmptyJsonLenientConverterFactory that delegates to Gson. Calls are
 * adapted to RxJava 2 types.
 */
package com.solmeren.http.manager;

import android.content.Context;

import com.solmeren.http.constants.HttpConstant;
import com.solmeren.http.factory.ApiErrorAwareConverterFactory;
import com.solmeren.http.factory.EmptyJsonLenientConverterFactory;
import com.solmeren.http.interceptor.DownloadProgressInterceptor;
import com.solmeren.http.interceptor.UploadProgressInterceptor;
import com.solmeren.http.listener.ProgressListener;
import com.solmeren.http.listener.SimpleProgressListener;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    private final Retrofit retrofit;
    private OkHttpClient okhttpClient;
    /**
     * It is volatile so that the unsynchronized first check in getInstance sees an instance fully
     * constructed by another thread.
     */
    private static volatile RetrofitManager instance;
    private ProgressListener uploadProgressListener;
    private ProgressListener downloadProgressListener;

    private RetrofitManager(Context context) {
        GsonConverterFactory factory = GsonConverterFactory.create();
        EmptyJsonLenientConverterFactory delegate = new EmptyJsonLenientConverterFactory(factory);
        // Events reach a caller's listener only while one is set; while the field is null they are
        // dropped. All requests share this client, so a listener set for one transfer also gets
        // events from any other transfer in flight.
        okhttpClient = getOkhttpClient(context, new SimpleProgressListener() {
            @Override
            public void onProgressChanged(long bytesRead, long contentLength, boolean done) {
                if (uploadProgressListener != null) {
                    uploadProgressListener.onProgressChanged(bytesRead, contentLength, done);
                }
            }
        }, new SimpleProgressListener() {
            @Override
            public void onProgressChanged(long bytesRead, long contentLength, boolean done) {
                if (downloadProgressListener != null) {
                    downloadProgressListener.onProgressChanged(bytesRead, contentLength, done);
                }
            }
        });
        retrofit = new Retrofit.Builder()
                .client(okhttpClient)//设置自定义的okhttpclient
                .addConverterFactory(new ApiErrorAwareConverterFactory(delegate))//设置Json解析器，顺序影响解析优先级
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//设置RxJava适配器
                .baseUrl(HttpConstant.Host.ROOT_URL)
                .build();
    }

    /**
     * With double-checked locking, only the first call constructs the instance, and the context
     * passed on later calls has no effect.
     */
    public static RetrofitManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager(context);
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public OkHttpClient getOkhttpClient() {
        return okhttpClient;
    }

    private OkHttpClient getOkhttpClient(Context context, ProgressListener uploadListener,
                                         ProgressListener downloadProgressListener) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        UploadProgressInterceptor uploadProgressInterceptor
                = new UploadProgressInterceptor(uploadListener);
        DownloadProgressInterceptor downloadProgressInterceptor =
                new DownloadProgressInterceptor(downloadProgressListener);
        builder
                .readTimeout(HttpConstant.HTTP_READ_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(HttpConstant.HTTP_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .addNetworkInterceptor(uploadProgressInterceptor)
                .addNetworkInterceptor(downloadProgressInterceptor);

        return builder.build();
    }

    /**
     * This takes effect at the next progress event, even during a running transfer, because the
     * forwarders read the field on every event.
     */
    public void setDownloadProgressListener(ProgressListener downloadProgressListener) {
        this.downloadProgressListener = downloadProgressListener;
    }

    public void setUploadProgressListener(ProgressListener uploadProgressListener) {
        this.uploadProgressListener = uploadProgressListener;
    }

}
