/*
 * Declares the Retrofit endpoints for the zb and by workflows. zb methods target clearup endpoints
 * and by methods target maintenance endpoints, and each side has list, detail, handle detail,
 * permission, accept and cancel calls. Shared calls cover parts, pending-device searches, submit
 * and update keyed by a path id, status lookup, and audit withdrawal on api-wfe. Each Observable
 * performs its request when subscribed and wraps the result in JsonResponse, with paged lists in
 * CursorPage.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.PendingDeviceItem;
import com.torrilin.torrilin.entity.element.Status;
import com.torrilin.torrilin.entity.element.ZBBYDetail;
import com.torrilin.torrilin.entity.element.ZBBYDeviceInfo;
import com.torrilin.torrilin.entity.element.ZBBYGDDetail;
import com.torrilin.torrilin.entity.element.ZBBYListItem;
import com.torrilin.torrilin.entity.element.ZBBYPart;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The {id} methods choose the resource through a path segment. Retrofit URL-encodes the value, so
 * an id containing a slash is sent as %2F and adds no segment. submit and dealSubmit use POST,
 * while update and dealUpdate use PUT on the same paths. Paged searches always send pageNo and
 * pageSize, since an int cannot be null.
 */
public interface ZBBYApi {

    /**
     * Both accept calls use PUT with a form body built from the map, and each entry becomes a form
     * field. Retrofit rejects a null key or value, so null entries must be removed before the
     * call.
     */
    @FormUrlEncoded
    @PUT("/api-ser/api/v1/clearupDevice/accept")
    Observable<JsonResponse> zbaccept(@FieldMap Map<String, Object> options);

    /**
     * Mirrors zbaccept on the maintenanceDevice path. The map keys become the form field names
     * sent to the server.
     */
    @FormUrlEncoded
    @PUT("/api-ser/api/v1/maintenanceDevice/accept")
    Observable<JsonResponse> byaccept(@FieldMap Map<String, Object> options);

    /**
     * A null codeNo is left out of the query rather than sent as text.
     */
    @GET("/api-ser/api/v1/part/detail")
    Observable<JsonResponse<ZBBYPart>> partDetail(@Query("codeNo") String codeNo);



    //库存列表
    @GET("/api-ser/api/v1/part/list")
    Observable<JsonResponse<CursorPage<List<ZBBYPart>>>> partList(@Query("searchKey") String searchKey, @Query("pageNo") int page, @Query("pageSize") int pageSize);




    //清撤列表
    @GET("/api-ser/api/v1/clearupDevice/list")
    Observable<JsonResponse<CursorPage<List<ZBBYListItem>>>> zbList(@QueryMap Map<String, Object> queryOptions);

    //保养列表
    @GET("/api-ser/api/v1/maintenanceDevice/list")
    Observable<JsonResponse<CursorPage<List<ZBBYListItem>>>> byList(@QueryMap Map<String, Object> queryOptions);

    //清撤详情
    @GET("/api-ser/api/v1/clearupDevice/detail")
    Observable<JsonResponse<ZBBYDetail>> zbInfo(@QueryMap  Map<String, String> options);

    //保养详情
    @GET("/api-ser/api/v1/maintenanceDevice/detail")
    Observable<JsonResponse<ZBBYDetail>> byInfo(@QueryMap  Map<String, String> options);

    //清撤处理详情
    @GET("/api-ser/api/v1/clearupDevice/handle/detail")
    Observable<JsonResponse<ZBBYGDDetail>> zbgdInfo(@QueryMap  Map<String, String> options);

    //保养处理详情
    @GET("/api-ser/api/v1/maintenanceDevice/handle/detail")
    Observable<JsonResponse<ZBBYGDDetail>> bygdInfo(@QueryMap  Map<String, String> options);

    //自报搜索
    @GET("/api-ser/api/cargo/list/warehouse/all/search")
    Observable<JsonResponse<CursorPage<List<PendingDeviceItem>>>> allSearch(@Query("searchKey") String searchKey, @Query("pageNo") int page, @Query("pageSize") int pageSize);

    //待处理列表
    @GET("/api-ser/api/cargo/warehouse/pending/device")
    Observable<JsonResponse<CursorPage<List<PendingDeviceItem>>>> pendingSearch(@Query("searchKey") String searchKey, @Query("pageNo") int page, @Query("pageSize") int pageSize);

    /**
     * Uses the same endpoint as the overload above with an added catalog filter. A null catalog is
     * omitted, which gives the same request as the three-argument form.
     */
    @GET("/api-ser/api/cargo/warehouse/pending/device")
    Observable<JsonResponse<CursorPage<List<PendingDeviceItem>>>> pendingSearch(@Query("searchKey") String searchKey, @Query("catalog") String catalog, @Query("pageNo") int page, @Query("pageSize") int pageSize);

    Observable<JsonResponse<ZBBYDeviceInfo>> searchInfo(@Query("searchkey") String searchkey);

    //清撤权限
    @GET("/api-ser/api/ser/buttonPermission/serClearUpPermission")
    Observable<JsonResponse<List<Map<String, String>>>> zbPermission(@Query("clearNo") String clearno);

    //保养权限
    @GET("/api-ser/api/ser/buttonPermission/serMaintenancePermission")
    Observable<JsonResponse<List<Map<String, String>>>> byPermission(@Query("maintenanceNo") String maintenanceNo);

    //清撤撤销
    @POST("/api-ser/api/v1/clearupDevice/cancel")
    Observable<JsonResponse> cancelZB(@Body RequestBody body);

    //保养撤销
    @POST("/api-ser/api/v1/maintenanceDevice/cancel")
    Observable<JsonResponse> cancelBY(@Body RequestBody body);

    //清撤处理提交
    @POST("/api-ser/api/v1/{id}/handle")
    Observable<JsonResponse> dealSubmit(@Path("id") String id, @Body RequestBody body);

    //清撤处理更新
    @PUT("/api-ser/api/v1/{id}/handle")
    Observable<JsonResponse> dealUpdate(@Path("id") String id, @Body RequestBody body);


    //清撤提交
    @POST("/api-ser/api/v1/{id}")
    Observable<JsonResponse> submit(@Path("id") String id, @Body RequestBody body);

    //清撤更新
    @PUT("/api-ser/api/v1/{id}")
    Observable<JsonResponse> update(@Path("id") String id, @Body RequestBody body);


    //状态查询
    @GET("/api-ser/api/ser_status/getStatus")
    Observable<JsonResponse<Status>> getStatus(@Query("orderCode") String statusCode);


    //审核之前放弃
    @POST("/api-wfe/api/proc/withdrawAuditInst")
    Observable<JsonResponse> withdrawAuditInst(@Body RequestBody body);
}
