/*
 * Declares Retrofit endpoints for repair requests: paged listing, details, creation, dispatch,
 * acceptance, and the completion records for both on-site and phone handling. Most writes post a
 * JSON RequestBody, while accept sends form fields. Reads are keyed by repairCode, and completion
 * has separate add and update paths for each handling kind.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.BXBean;
import com.torrilin.torrilin.entity.element.BXPhoneResult;
import com.torrilin.torrilin.entity.element.BXWXResult;
import com.torrilin.torrilin.entity.element.PendingDeviceItem;
import com.torrilin.torrilin.entity.element.RepairChangeResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BXApi {

    @GET("/api-ser/api/ser/repair/getRepairDetail")
    Observable<JsonResponse<BXBean>> detail(@Query("repairCode") String repairCode);

    /**
     * Filters and paging come entirely from the caller's map.
     */
    @GET("/api-ser/api/ser/repair/repairList")
    Observable<JsonResponse<CursorPage<List<BXBean>>>> getBXList(@QueryMap Map<String, Object> map);

    /**
     * Paging is passed explicitly with pageNo and pageSize, and the search text goes out as
     * searchkey under a store.
     */
    @GET("/api-ser/api/cargo/list/renting/search")
    Observable<JsonResponse<CursorPage<List<PendingDeviceItem>>>> pendingSearch(@Query("searchkey") String content, @Query("storeCode") String storeCode, @Query("pageNo") int PageNo, @Query("pageSize") int PageSize);

    @POST("/api-ser/api/ser/repair/addRepair")
    Observable<JsonResponse> create(@Body RequestBody request);

    @POST("/api-ser/api/ser/repair/repairDispath")
    Observable<JsonResponse> assign(@Body RequestBody request);

    /**
     * Form-encoded: each map entry becomes one body field, unlike the JSON bodies used by the
     * other writes here.
     */
    @FormUrlEncoded
    @POST("/api-ser/api/ser/repair/repairAceept")
    Observable<JsonResponse> accept(@FieldMap Map<String, String> map);

    /**
     * Returns the change details of a repair.
     */
    @GET("/api-ser/api/ser/repair/repairSwitch/repairChangeDetail")
    Observable<JsonResponse<RepairChangeResult>> changeDetail(@Query("repairCode") String repairCode);

    @GET("/api-ser/api/ser/repairComplete/repairCompleteDetail")
    Observable<JsonResponse<BXWXResult>> wxCompleteDetail(@Query("repairCode") String repairCode);

    /**
     * Phone completion detail, parsed into BXPhoneResult rather than the on-site BXWXResult.
     */
    @GET("/api-ser/api/ser/repairComplete/repairTelCompleteDetail")
    Observable<JsonResponse<BXPhoneResult>> phoneCompleteDetail(@Query("repairCode") String repairCode);

    /**
     * Add and update for completion use different paths, so the caller must know whether a record
     * already exists.
     */
    @POST("/api-ser/api/ser/repairComplete/repairCompleteAdd")
    Observable<JsonResponse> wxComplete(@Body RequestBody request);

    @POST("/api-ser/api/ser/repairComplete/repairCompleteUpdate")
    Observable<JsonResponse> wxCompleteUpdate(@Body RequestBody request);

    /**
     * Phone completion add; its update counterpart follows.
     */
    @POST("/api-ser/api/ser/repairComplete/repairTelCompleteAdd")
    Observable<JsonResponse> phoneComplete(@Body RequestBody request);

    @POST("/api-ser/api/ser/repairComplete/repairTelCompleteUpdate")
    Observable<JsonResponse> phoneCompleteUpdate(@Body RequestBody request);
}
