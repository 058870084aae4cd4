/*
 * Declares a login call, which form-posts name and pwd to api-sso and parses LoginInfo, and a
 * gdmm/invoke call that returns JsonCallback<MainBean>.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.common.MainBean;
import com.torrilin.torrilin.entity.element.LoginInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UploadService {



    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/api-sso/api/v1/login")
    Observable<JsonResponse<LoginInfo>> login(@Field("name") String name,
                                              @Field("pwd") String pwd);



    /**
     * With no leading slash, this path resolves relative to the base URL, so any path segment in
     * the base is kept.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<MainBean>> queryText(@Field("service_name") String service_name,
                                                 @Field("method_name") String method_name);


}
