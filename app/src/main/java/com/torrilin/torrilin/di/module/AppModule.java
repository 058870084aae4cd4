/*
 * Exposes the application object as a qualified Context, and builds the Gson, GsonConverterFactory
 * and OkHttpClient types that the ApiModule factories take. Each of the other three methods
 * accepts that @ForApplication Context. provideGson's output is the input of
 * provideGsonConverterFactory, while provideOkHttpClient stands apart from both.
 */
package com.torrilin.torrilin.di.module;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solmeren.http.interceptor.HttpLoggingInterceptor;
import com.torrilin.torrilin.ZnlApplication;
import com.torrilin.torrilin.common.intercepter.HandleExceptionInterceptor;
import com.torrilin.torrilin.common.intercepter.HeaderInterceptor;
import com.torrilin.torrilin.di.qualifier.ForApplication;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class AppModule {

    private final ZnlApplication app;

    public AppModule(ZnlApplication app) {
        this.app = app;
    }

    @ForApplication
    @Provides
    Context provideAppContext(){
        return this.app;
    }

    /**
     * No options are set on the builder, so the Gson uses GsonBuilder defaults.
     */
    @Provides
    public static Gson provideGson(@ForApplication Context context) {
        return new GsonBuilder()
                .create();
    }

    /**
     * Wraps the injected Gson, so Retrofit conversion uses whatever Gson the graph supplies.
     */
    @Provides
    public static GsonConverterFactory provideGsonConverterFactory(@ForApplication Context context, Gson gson){
        return GsonConverterFactory.create(gson);
    }


    /**
     * This method carries no scope annotation, so each call builds a new client. OkHttp runs the
     * interceptors in the order they are added: logging, then HeaderInterceptor, then
     * HandleExceptionInterceptor.
     */
    @Provides
    OkHttpClient provideOkHttpClient(@ForApplication Context context) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(context, HttpLoggingInterceptor.Logger.DEFAULT);
        // BODY level asks the logger to include request and response bodies, not just the request
        // lines and headers.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // The builder passes through RetrofitUrlManager before the options are set. Failed
        // connections are retried, the connect timeout is 30 seconds and the read timeout is 300
        // seconds.
        OkHttpClient httpClient =
        RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .retryOnConnectionFailure(true)
                .addInterceptor(loggingInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor(context))
                .addInterceptor(new HandleExceptionInterceptor(context))
                .build();

        return httpClient;
    }

}
