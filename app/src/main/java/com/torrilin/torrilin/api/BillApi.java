/*
 * Declares Retrofit endpoints for statements: listing by explicit filters or a caller-built map,
 * details by code, the devices of an order, and creation. Every call returns an Observable of the
 * JsonResponse envelope.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Bill;
import com.torrilin.torrilin.entity.element.BillDev;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BillApi {

    /**
     * Null filter values are left out of the query by Retrofit, so only the filters given are
     * sent.
     */
    @GET("/api-fms/api/statement/list")
    Observable<JsonResponse<CursorPage<List<Bill>>>> list(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                          @Query("statementCode") String statementCode,
                                                          @Query("storeCode") String storeCode,
                                                          @Query("orderCode") String orderCode,
                                                          @Query("customerName") String customerName,
                                                          @Query("creator") String creator,
                                                          @Query("serviceStatus") String serviceStatus);

    /**
     * Same path, with parameters taken from the map instead.
     */
    @GET("/api-fms/api/statement/list")
    Observable<JsonResponse<CursorPage<List<Bill>>>> list(@QueryMap Map<String, Object> map);

    @GET("/api-fms/api/statement/detail")
    Observable<JsonResponse<Bill>> detail(@Query("code") String code);

    /**
     * Returns a plain list of BillDev, not a cursor page.
     */
    @GET("/api-fms/api/statement/orderDevList")
    Observable<JsonResponse<List<BillDev>>> orderDevList(@Query("orderCode") String orderCode);

    /**
     * Only the envelope is parsed.
     */
    @POST("/api-fms/api/statement/create")
    Observable<JsonResponse> create(@Body RequestBody request);
}
