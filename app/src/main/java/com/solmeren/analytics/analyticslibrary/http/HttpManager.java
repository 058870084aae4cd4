/*
 * Lazily created singleton that injects an ApiService at construction and turns a parameter map
 * into a JSON POST. Construction takes its context from ZNAnalytics, and any exception it throws
 * reaches the caller while the field stays null, so the next call tries again.
 */
package com.solmeren.analytics.analyticslibrary.http;

import com.google.gson.Gson;
import com.solmeren.analytics.analyticslibrary.ZNAnalytics;
import com.solmeren.analytics.analyticslibrary.di.components.DaggerApiComponent;
import com.solmeren.analytics.analyticslibrary.di.modules.ApiModule;
import com.solmeren.analytics.analyticslibrary.di.modules.NetModule;
import com.solmeren.analytics.analyticslibrary.exception.ExceptionHandler;
import com.solmeren.analytics.analyticslibrary.model.api.ApiService;
import com.solmeren.analytics.analyticslibrary.model.entity.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpManager {
    @Inject
    ApiService apiService;

    private static volatile HttpManager httpManager;

    private HttpManager() throws Exception {
        // Both modules are passed, but only NetModule feeds the injection; the component is
        // dropped once the field is set.
        DaggerApiComponent.builder().apiModule(new ApiModule()).netModule(new NetModule(ZNAnalytics.getInstance().getmContext())).build().inject(this);
    }

    public static HttpManager getInstance() throws Exception {
        if (httpManager == null) {
            synchronized (ExceptionHandler.class) {
                if (httpManager == null) {
                    httpManager = new HttpManager();
                }
            }
        }
        return httpManager;
    }

    public Observable<BaseEntity> post(HashMap<String, Object> params) {

        Gson gson = new Gson();
        // A map with key a mapped to 1 becomes the body {"a":1}; the request runs only when the
        // returned Observable is subscribed.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(params));

        return apiService.post(requestBody);
    }
}
