/*
 * Retrofit description of the stock HTTP endpoints. Warehouse and stock queries sit under
 * /api-wms, device history, statistics and staff lists under /api-ser, and category lookups under
 * /api-sku. Every call is a GET whose body arrives wrapped in JsonResponse and is emitted by an
 * RxJava Observable. AccurateStockModel builds the query maps and forwards to these methods.
 */
package com.torrilin.torrilin.stock.api;

import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.PendingDeviceItem;
import com.torrilin.torrilin.entity.element.SerUser;
import com.torrilin.torrilin.stock.data.DeviceCategory;
import com.torrilin.torrilin.stock.data.Statistics;
import com.torrilin.torrilin.stock.data.StockDetail;
import com.torrilin.torrilin.stock.data.StockDevice;
import com.torrilin.torrilin.stock.data.StockLockDevice;
import com.torrilin.torrilin.stock.data.StoreWare;
import com.torrilin.torrilin.stock.data.Warehouse;
import com.torrilin.torrilin.stock.data.detail.DeviceClaim;
import com.torrilin.torrilin.stock.data.detail.DeviceComplete;
import com.torrilin.torrilin.stock.data.detail.DeviceMaintain;
import com.torrilin.torrilin.stock.data.detail.DeviceOrder;
import com.torrilin.torrilin.stock.data.detail.DeviceRepair;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AccurateStockApi {
    String SERVER_URL = "/api-wms";


    /**
     * The paths start with a slash, so Retrofit resolves them from the host root and drops any
     * path in the base URL.
     */
    @GET("/api-wms/api/warehouse/queryOwnWarehouseCode")
    Observable<JsonResponse<StoreWare>> currentCityOrWare();

    @GET("/api-wms/api/warehouse/indexPage")
    Observable<JsonResponse<StockDetail>> stockDetail(@Query("deptCode") String regionCode, @Query("storeCode") String storeCode, @Query("warehouseCode") String warehourceCode);

    @GET("/api-wms/api/warehouse/searchDetail")
    Observable<JsonResponse<StockDevice>> stockDevice(@QueryMap HashMap<String, Object> params);

    @GET("/api-wms/api/warehouse/cargo/locked")
    Observable<JsonResponse<CursorPage<List<StockLockDevice>>>> stockLockDevice(@QueryMap HashMap<String, Object> params);

    /**
     * The five record endpoints share one paging scheme, with identity, pageNo and pageSize
     * supplied by AccurateStockModel.
     */
    @GET("/api-ser/api/cargo/leaseRecord")
    Observable<JsonResponse<CursorPage<List<DeviceOrder>>>> deviceLeaseRecord(@QueryMap HashMap<String, Object> params);

    @GET("/api-ser/api/cargo/repairRecord")
    Observable<JsonResponse<CursorPage<List<DeviceRepair>>>> deviceRepairRecord(@QueryMap HashMap<String, Object> params);

    @GET("/api-ser/api/cargo/completeRecord")
    Observable<JsonResponse<CursorPage<List<DeviceComplete>>>> deviceCompleteRecord(@QueryMap HashMap<String, Object> params);

    @GET("/api-ser/api/cargo/maintainRecord")
    Observable<JsonResponse<CursorPage<List<DeviceMaintain>>>> deviceMaintainRecord(@QueryMap HashMap<String, Object> params);

    @GET("/api-ser/api/cargo/claimRecord")
    Observable<JsonResponse<CursorPage<List<DeviceClaim>>>> deviceClaimRecord(@QueryMap HashMap<String, Object> params);

    @GET("/api-ser/api/cargo/dataStatistics")
    Observable<JsonResponse<List<Statistics>>> deviceStatistics(@Query("identity") String identity);

    /**
     * The parameter named regionCode is sent as storeCode.
     */
    @GET("/api-wms/api/warehouse/getWarehouseByStore")
    Observable<JsonResponse<List<Warehouse>>> getWarehouseByStore(@Query("storeCode") String regionCode);

    @GET("/api-ser/api/ser/store/serWarehouseUserList")
    Observable<JsonResponse<List<SerUser>>> serWarehouseUserList(@QueryMap Map<String, String> params);

    @GET("/api-ser/api/cargo/warehouse/renting/device")
    Observable<JsonResponse<CursorPage<List<PendingDeviceItem>>>> deviceRenting(@QueryMap Map<String, String> params);

    /**
     * Here regionCode is sent as shigh, alongside category.
     */
    @GET("/api-sku/api/v1/cargo/shighsAndCategorys")
    Observable<JsonResponse<List<DeviceCategory>>> deviceCategory(@Query("shigh") String regionCode, @Query("category") String category);

}
