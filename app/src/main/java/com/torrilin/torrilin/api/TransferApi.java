/*
 * Declares the Retrofit endpoints for allot requests on api-ser. They cover listing stores, paging
 * and filtering applications, looking up category and item options for a store, linking devices to
 * a detail, and posting the final request body. Each method returns an RxJava Observable, so its
 * HTTP call runs only when subscribed, and the response is parsed into JsonResponse, with paged
 * lists wrapped in CursorPage.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Store;
import com.torrilin.torrilin.entity.element.Transfer;
import com.torrilin.torrilin.entity.element.TransferDev;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TransferApi {

    /**
     * ServiceAddOut and ServiceAddEnter send the same three form fields and differ only in the
     * endpoint path. A null argument leaves that field out of the form body.
     */
    @FormUrlEncoded
    @POST("/api-ser/api/ser/allot/ServiceAddOut")
    Observable<JsonResponse> ServiceAddOut(@Field("allotCode") String allotCode, @Field("serviceCode") String serviceCode, @Field("serviceName") String serviceName);

    @FormUrlEncoded
    @POST("/api-ser/api/ser/allot/ServiceAddEnter")
    Observable<JsonResponse> ServiceAddEnter(@Field("allotCode") String allotCode, @Field("serviceCode") String serviceCode, @Field("serviceName") String serviceName);

    /**
     * Links a device to an allot detail. serDevAllotMatcDelete removes a link by a separate code,
     * not by the pair sent here.
     */
    @FormUrlEncoded
    @POST("/api-ser/api/ser/allot/serDevAllotMatcAdd")
    Observable<JsonResponse> serDevAllotMatcAdd(@Field("devCode") String devCode, @Field("allotDetailCode") String allotDetailCode);


    @FormUrlEncoded
    @POST("/api-ser/api/ser/allot/serDevAllotMatcDelete")
    Observable<JsonResponse> serDevAllotMatcDelete(@Field("devCagroOutCode") String devCagroOutCode);




    //库列表
    @GET("/api-ser/api/ser/store/serStoreList")
    Observable<JsonResponse<List<Store>>> serStoreList();

    //调拨申请列表
    @GET("/api-ser/api/ser/allot/serDevAllotList")
    Observable<JsonResponse<CursorPage<List<Transfer>>>> getTransferList(@QueryMap Map<String, String> queryOptions);

    //申请大单筛选
    @GET("/api-ser/api/ser/allot/serDevAllotByCode")
    Observable<JsonResponse<Transfer>> serDevAllotByCode(@Query("devAllotCode") String devAllotCode);

    //申请大单详情
    @GET("/api-ser/api/ser/allot/serDevAllotDeviceList")
    Observable<JsonResponse<List<TransferDev>>> serDevAllotDeviceList(@Query("serDevAllotDetailCode") String code);

    //物品信息获取列表（筛选）
    @GET("/api-ser/api/ser/allot/serCotegory")
    Observable<JsonResponse<List<TransferDev>>> serCategory(@Query("storeCode") String storeCode);
    /**
     * Hits the same endpoint as the single-store overload. Every map entry becomes a query
     * parameter, so extra filters can be sent, but Retrofit rejects a null key or value.
     */
    @GET("/api-ser/api/ser/allot/serCotegory")
    Observable<JsonResponse<List<TransferDev>>> serCategory(@QueryMap Map<String, Object> options);
    //物品信息获取列表（筛选）
    @GET("/api-ser/api/ser/allot/serSigh")
    Observable<JsonResponse<List<TransferDev>>> serSigh(@Query("storeCode") String storeCode, @Query("cotegoryCode") String cotegoryCode);
    @GET("/api-ser/api/ser/allot/serSigh")
    Observable<JsonResponse<List<TransferDev>>> serSigh(@QueryMap Map<String, Object> options);


    //提交申请---
    @POST("/api-ser/api/ser/allot")
    Observable<JsonResponse> allot(@Body RequestBody body);



}
