/*
 * Declares Retrofit endpoints for settlements: listing, details, approval info, an unapproved
 * check, order devices, create, cancel, and a separate v2 order-info and create pair. Most calls
 * parse into JsonCallback, while settleApproveInfo and the v2 calls use the JsonResponse envelope,
 * so callers handle two result types.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Balance;
import com.torrilin.torrilin.entity.element.BalanceDevList;
import com.torrilin.torrilin.entity.element.BalanceInitInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BalanceApi {

    @GET("/api-fms/api/settle/list")
    Observable<JsonCallback<CursorPage<List<Balance>>>> list(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                             @Query("settlementCode") String settlementCode,
                                                             @Query("storeCode") String storeCode,
                                                             @Query("orderCode") String orderCode,
                                                             @Query("customerName") String customerName,
                                                             @Query("creator") String creator,
                                                             @Query("approveStatus") String approveStatus);

    /**
     * Same path as the overload above; the caller builds the query map.
     */
    @GET("/api-fms/api/settle/list")
    Observable<JsonCallback<CursorPage<List<Balance>>>> list(@QueryMap Map<String, Object> map);

    @GET("/api-fms/api/settle/detail")
    Observable<JsonCallback<Balance>> detail(@Query("settlementCode") String code);

    @GET("/api-fms/api/settle/wx/settleApproveInfo")
    Observable<JsonResponse<Balance>> settleApproveInfo(@Query("settlementCode") String code);


    /**
     * Untyped result keyed by the "order" query value.
     */
    @GET("/api-fms/api/settle/getHasNoAppro")
    Observable<JsonCallback> getHasNoAppro(@Query("order") String order);

    /**
     * Order devices for a settlement, filtered by orderCode and an expireDate string.
     */
    @GET("/api-fms/api/settle/orderDevList")
    Observable<JsonCallback<BalanceDevList>> devList(@Query("orderCode") String orderCode, @Query("expireDate") String expire);

    @POST("/api-fms/api/settle/create")
    Observable<JsonCallback> create(@Body RequestBody request);

    @POST("/api-fms/api/settle/cancel")
    Observable<JsonCallback> cancel(@Body RequestBody request);

    /**
     * The v2 calls send JSON bodies under /v2/; orderInfo returns BalanceInitInfo.
     */
    @POST("/api-fms/api/v2/settle/orderInfo")
    Observable<JsonResponse<BalanceInitInfo>> orderInfo(@Body RequestBody request);

    /**
     * Creation under v2, with only the envelope parsed.
     */
    @POST("/api-fms/api/v2/settle/create")
    Observable<JsonResponse> createV2(@Body RequestBody request);
}
