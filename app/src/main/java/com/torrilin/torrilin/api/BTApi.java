/*
 * Declares Retrofit endpoints for service stops and sales stops: paged lists, details, creation,
 * updates, finishing, and lookup of rented devices on an order. Every call returns an RxJava
 * Observable of the JsonResponse envelope, and paged lists carry a CursorPage. The paths start
 * with "/", so Retrofit resolves them from the host root of the base URL.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.BTBean;
import com.torrilin.torrilin.entity.element.OrderRentDev;
import com.torrilin.torrilin.entity.element.SALEBTBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BTApi {
    @GET("/api-ser/api/ser/repair/serviceStop/getServiceStopDetail")
    Observable<JsonResponse<BTBean>> detail(@Query("stopCode") String stopCode);

    /**
     * Each map entry becomes a query parameter; the caller decides which filters and paging keys
     * to send.
     */
    @GET("/api-ser/api/ser/repair/serviceStop/serviceStopList")
    Observable<JsonResponse<CursorPage<List<BTBean>>>> getBTList(@QueryMap Map<String, Object> map);

    @GET("/api-ser/api/ser/repair/salesStop/salesStopList")
    Observable<JsonResponse<CursorPage<List<SALEBTBean>>>> getSaleBTList(@QueryMap Map<String, Object> map);

    @GET("/api-ser/api/ser/repair/salesStop/getSalesStopDetail")
    Observable<JsonResponse<SALEBTBean>> saleDetail(@Query("stopCode") String stopCode);

    @GET("/api-ser/api/ser/repair/salesStop/getSalesStopDevDetail")
    Observable<JsonResponse<OrderRentDev>> orderDevDetail(@Query("stopDevCode") String stopDevCode);

    /**
     * Untyped JsonResponse: only the envelope is parsed, with no payload type.
     */
    @POST("/api-ser/api/ser/repair/serviceStop/addServiceStop")
    Observable<JsonResponse> create(@Body RequestBody request);

    /**
     * salecreate and saleupdate post to the same add-or-update path, so only the request body
     * tells them apart.
     */
    @POST("/api-ser/api/ser/repair/salesStop/salesStopAddOrUpdate")
    Observable<JsonResponse> salecreate(@Body RequestBody request);

    @POST("/api-ser/api/ser/repair/serviceStop/repairUpdate")
    Observable<JsonResponse> update(@Body RequestBody request);

    @POST("/api-ser/api/ser/repair/salesStop/salesStopAddOrUpdate")
    Observable<JsonResponse> saleupdate(@Body RequestBody request);

    /**
     * Finishes a sales stop from a JSON body.
     */
    @POST("/api-ser/api/ser/repair/salesStop/salesStopFinish")
    Observable<JsonResponse> actualEnd(@Body RequestBody request);

    /**
     * The search text is sent as devCode and narrowed to the given orderCode; the result is a
     * plain list, not a page.
     */
    @GET("/api-ser/api/cargo/getRentingDevList")
    Observable<JsonResponse<List<OrderRentDev>>> orderRentDevSearch(@Query("devCode") String searchContent, @Query("orderCode") String orderCode);
}
