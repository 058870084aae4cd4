/*
 * Dagger component that fills an HttpManager's injected ApiService field from ApiModule, which
 * pulls in NetModule's network providers.
 */
package com.solmeren.analytics.analyticslibrary.di.components;

import com.solmeren.analytics.analyticslibrary.di.modules.ApiModule;
import com.solmeren.analytics.analyticslibrary.di.scopes.ActivityScope;
import com.solmeren.analytics.analyticslibrary.http.HttpManager;

import dagger.Component;

@ActivityScope // 自定义Scope，限制对象存在时间
@Component(modules = ApiModule.class)
public interface ApiComponent {

    void inject(HttpManager httpManager);

}
