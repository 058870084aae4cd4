/*
 * Declares the Retrofit endpoints for adding and deleting follow-up records. Both followCreate
 * overloads post to the same path: one sends seven named fields and parses JsonCallback, the other
 * sends a free field map and parses JsonResponse.
 */
package com.torrilin.torrilin.api;

import android.support.annotation.NonNull;

import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FollowRecordApi {

    @FormUrlEncoded
    @POST("/api-vip/api/follow/crmFollowRecordAdd")
    Observable<JsonCallback> followCreate(@Field("projectCode") String projectCode,
                                          @Field("contactCode") String contactCode,
                                          @Field("customerCode") String customerCode,
                                          @Field("userCode") @NonNull String userCode,
                                          @Field("followDetail") @NonNull String followDetail,
                                          @Field("followTimeStr") @NonNull String followTime,
                                          @Field("nextFollowTimeStr") String nextFollowTime);

    /**
     * A null key or value in the map makes Retrofit throw before sending.
     */
    @FormUrlEncoded
    @POST("/api-vip/api/follow/crmFollowRecordAdd")
    Observable<JsonResponse> followCreate(@FieldMap Map<String, String> map);

    /**
     * Deletes by the followCode form field alone.
     */
    @FormUrlEncoded
    @POST("/api-vip/api/follow/crmFollowDelete")
    Observable<JsonCallback> followDelete(@Field("followCode") String followCode);
}
