/*
 * Declares the sku service's inventory and device-tracking endpoints: stock lists posted as
 * bodies, option lists for categories, stores, brands and shighs, counts by status, device search,
 * detail and paging, GPS positions for devices and orders, and a self-identity check. Query-map
 * calls send each entry as a parameter and fail on a null key or value.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.entity.JsonResponse;
import com.solmeren.map.data.DeviceCoordinate;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.entity.element.Device;
import com.torrilin.torrilin.entity.element.DeviceDetail;
import com.torrilin.torrilin.entity.element.DeviceInfo;
import com.torrilin.torrilin.entity.element.OrderFence;
import com.torrilin.torrilin.entity.element.Stock;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface StockApi {
    /**
     * getStockList and searchStock post to the same path with the same types, so only the body the
     * caller builds tells them apart.
     */
    @POST("/api-sku/api/v1/Stock/stockList")
    Observable<JsonResponse<CursorPage<List<Stock>>>> getStockList(@Body RequestBody body);

    @POST("/api-sku/api/v1/Stock/stockList")
    Observable<JsonResponse<CursorPage<List<Stock>>>> searchStock(@Body RequestBody body);

    @GET("/api-sku/api/v1/cargo/categorys")
    Observable<JsonResponse<List<CommonEntity>>> getDeviceType();
    @GET("/api-sku/api/v1/cargo/stores")
    Observable<JsonResponse<List<CommonEntity>>> getStore();
    @GET("/api-sku/api/v1/cargo/brands")
    Observable<JsonResponse<List<CommonEntity>>> getBrand();
    @GET("/api-sku/api/v1/cargo/shighs")
    Observable<JsonResponse<List<CommonEntity>>> getSHigh();

    /**
     * The payload type is left raw, so the counts arrive untyped and callers must extract them
     * themselves.
     */
    @GET("/api-sku/api/v1/cargo/cargoCountByStatus")
    Observable<JsonResponse> cargoCountByStatus(@QueryMap Map<String, String> filter);

    @GET("/api-sku/api/ims/device/searchDevice")
    Observable<JsonResponse<CursorPage<List<Device>>>> searchDevice(@QueryMap Map<String, String> filter);

    /**
     * type is a primitive int and is always sent, while a null code is omitted from the query.
     */
    @GET("/api-sku/api/ims/getDevGpsPosition")
    Observable<JsonResponse<List<DeviceCoordinate>>> getDevicePosition(@Query("type")int type, @Query("code") String code);

    @GET("/api-sku/api/ims/getOrderDevGpsPosition")
    Observable<JsonResponse<OrderFence>> getOrderDevGpsPosition(@Query("order")String orderNo);

    @GET("/api-sku/api/ims/device")
    Observable<JsonResponse<DeviceDetail>> getDeviceDetail(@Query("identity")String identity);

    /**
     * The order code is sent under the key code, and the result comes back as a string map.
     */
    @GET("/api-sku/api/ims/validateSelfIdentity")
    Observable<JsonResponse<Map<String, String>>> validateSelfIdentity(@Query("type")int type, @Query("selfIdentity") String selfIdentity, @Query("code") String orderCode);

    @GET("/api-sku/api/ims/device/page")
    Observable<JsonResponse<DeviceInfo>> getDeviceList(@QueryMap Map<String, String> filter);
}
