/*
 * Dagger component over NetModule that exposes its Context, OkHttpClient, Retrofit and ApiService;
 * under @ActivityScope the last three are built once per component instance and shared.
 */
package com.solmeren.analytics.analyticslibrary.di.components;

import android.content.Context;

import com.solmeren.analytics.analyticslibrary.di.modules.NetModule;
import com.solmeren.analytics.analyticslibrary.di.scopes.ActivityScope;
import com.solmeren.analytics.analyticslibrary.model.api.ApiService;

import dagger.Component;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ActivityScope // 自定义Scope，限制对象存在时间
@Component(modules = NetModule.class)
public interface NetComponent {

    Context context(); //提供Context

    // 之后可以相应的provide其它方法
    OkHttpClient getOkHttpClient();

    Retrofit getRetrofit();

    ApiService getApiService();
}
