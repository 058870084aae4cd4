/*
 * Base for API models: each subclass names a service interface, and the constructor builds a
 * Retrofit over the given OkHttp client and converter factory and creates that service once.
 * Subclasses use getService for calls and toRequestBody to send an object serialized as a JSON
 * body.
 */
package com.solmeren.http.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseModel<T, R extends BaseModel> {

    private Gson mGson;
    private T service;


    public BaseModel(@NonNull Context context, @NonNull OkHttpClient okHttpClient, @NonNull GsonConverterFactory gsonConverterFactory) {
        mGson = new Gson();
        // getBaseUrl is overridable and is called here from the superclass constructor. An
        // override therefore runs before the subclass's own fields are initialized, and it must
        // not depend on them.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(gsonConverterFactory)//设置Json解析器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//设置RxJava适配器
                .build();
        this.service = retrofit.create(getServiceClass());
    }

    /**
     * 子类用于获取retrofit.create()的Class对象
     *
     * @return class对象
     */
    protected abstract Class<T> getServiceClass();

    public String getBaseUrl() {
        return "http://api.gateway.example";
    }

    public T getService() {
        return service;
    }

    protected String toJson(Object src) {
        return mGson == null ? "" : mGson.toJson(src);
    }

    protected RequestBody toRequestBody(Object src) {
        return RequestBody.create(MediaType.parse("application/json"), toJson(src));
    }
}
