/*
 * Declares the Retrofit endpoints for device exit orders under /api-ser/api/ser/exit: listing and
 * fetching orders, loading exit demands, matching devices, assigning, creating, resubmitting,
 * dealing, accepting and deleting. The shapes largely mirror DevEnterApi. The differences are that
 * adding a match posts a JSON body instead of form fields, and the demand and matching lists come
 * back as DevExitDemand.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.DevExit;
import com.torrilin.torrilin.entity.element.DevExitDemand;
import com.torrilin.torrilin.entity.element.DevExitMatchInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DevExitApi {

    /**
     * The string query is sent alongside the integer map entries; a null map value throws.
     */
    @GET("/api-ser/api/ser/exit/serDevExitList")
    Observable<JsonResponse<CursorPage<List<DevExit>>>> getDevExitList(@Query("query") String query, @QueryMap Map<String, Integer> params);

    /**
     * Named like the entry method, but it calls the exit device list and returns DevExitDemand
     * items.
     */
    @GET("/api-ser/api/ser/exit/serDevExitDevList")
    Observable<JsonResponse<List<DevExitDemand>>> getEnterList(@Query("orderCode") String orderCode);

    /**
     * Same path as the overload above; a null soureType is omitted, so the two requests then
     * match.
     */
    @GET("/api-ser/api/ser/exit/serDevExitDevList")
    Observable<JsonResponse<List<DevExitDemand>>> getEnterList(@Query("orderCode") String orderCode, @Query("soureType") String soureType);

    /**
     * Loads one exit match record by its code.
     */
    @GET("/api-ser/api/ser/exit/initSerDevExitMatc")
    Observable<JsonResponse<DevExitMatchInfo>> initSerDevExitMatc(@Query("devExitMatchCode") String devExitMatchCode);

    /**
     * Fixed-key form of the map overload below, on the same path.
     */
    @GET("/api-ser/api/ser/exit/serDeviceMatchingList")
    Observable<JsonResponse<List<DevExitDemand>>> serDeviceMatchingList(@Query("devExitDemandCode") String devExitDemandCode);

    @GET("/api-ser/api/ser/exit/serDeviceMatchingList")
    Observable<JsonResponse<List<DevExitDemand>>> serDeviceMatchingList(@QueryMap Map<String, String> params);

    @GET("/api-ser/api/ser/exit/serDevExitByCode")
    Observable<JsonResponse<DevExit>> getDevExitByCode(@Query("devExitCode") String devExitCode);


    /**
     * Argument order differs from DevEnterApi.enterAssign: the staff field comes first and the
     * exit code last.
     */
    @FormUrlEncoded
    @POST("/api-ser/api/ser/exit/serDevExitAssign")
    Observable<JsonResponse> serDevExitAssign(@Field("serviceStaff") String serviceStaff, @Field("assignCode") String assignCode, @Field("devExitCode") String devExitCode);

    /**
     * Takes a JSON body, unlike the form-based addEnterMatchDev, and returns the updated match
     * list.
     */
    @POST("/api-ser/api/ser/exit/serDevExitMatcAdd")
    Observable<JsonResponse<List<DevExitMatchInfo>>> serDevExitMatcAdd(@Body RequestBody body);

    /**
     * Form-encodes the map; a null key or value throws before sending.
     */
    @FormUrlEncoded
    @POST("/api-ser/api/ser/exit/serDevExitMatcDelete")
    Observable<JsonResponse> serDevExitMatcDelete(@FieldMap Map<String, String> map);

    /**
     * Updates an existing match from a caller-built body.
     */
    @POST("/api-ser/api/ser/exit/serDevExitMatcUpdate")
    Observable<JsonResponse> serDevExitMatcUpdate(@Body RequestBody body);

    @POST("/api-ser/api/ser/exit/serDevExitAdd")
    Observable<JsonResponse> createDevExit(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/api-ser/api/ser/exit/exitDeal")
    Observable<JsonResponse> exitDeal(@FieldMap Map<String, String> map);

    /**
     * Resubmits an exit order from a caller-built body.
     */
    @POST("/api-ser/api/ser/exit/serDevExitReAdd")
    Observable<JsonResponse> updateDevReExit(@Body RequestBody body);

    @POST("/api-ser/api/ser/exit/delDevExit")
    Observable<JsonResponse> deleteOrder(@Body RequestBody body);

    /**
     * Form-encoded acceptance. The keys are decided by the caller's map.
     */
    @FormUrlEncoded
    @POST("/api-ser/api/ser/exit/exitAccept")
    Observable<JsonResponse> accept(@FieldMap Map<String, String> map);
}
