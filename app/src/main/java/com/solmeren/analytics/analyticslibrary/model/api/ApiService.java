package com.solmeren.analytics.analyticslibrary.model.api;

import com.solmeren.analytics.analyticslibrary.model.entity.BaseEntity;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 埋点上报接口，相对于 Constatns.URL.base_url
 */
public interface ApiService {

    /**
     * 上报一条埋点（事件或崩溃），body 为 JSON
     */
    @POST("data/upload")
    Observable<BaseEntity> post(@Body RequestBody body);
}
