/*
 * Declares Retrofit endpoints for requisitions: listing, detail, create and update. Every result
 * parses into JsonCallback, not JsonResponse, and writes post a JSON RequestBody.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.JsonCallback;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Charge;
import com.torrilin.torrilin.entity.element.ChargeDetail;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ChargeApi {

    /**
     * Paging comes after the filters here; null filters are left out of the query.
     */
    @GET("/api-fms/api/requisition/list")
    Observable<JsonCallback<CursorPage<List<Charge>>>> list(@Query("key") String key,
                                                            @Query("orderCode") String orderCode,
                                                            @Query("approveStatus") String approveStatus,
                                                            @Query("pageNo") int pageNo,
                                                            @Query("pageSize") int pageSize);

    /**
     * Map overload of the same path.
     */
    @GET("/api-fms/api/requisition/list")
    Observable<JsonCallback<CursorPage<List<Charge>>>> list(@QueryMap Map<String, Object> map);

    /**
     * Detail is keyed by the "order" query value and returns ChargeDetail.
     */
    @GET("/api-fms/api/requisition/detail")
    Observable<JsonCallback<ChargeDetail>> detail(@Query("order") String order);

    @POST("/api-fms/api/requisition/create")
    Observable<JsonCallback> create(@Body RequestBody request);

    /**
     * Update has its own path, separate from create.
     */
    @POST("/api-fms/api/requisition/update")
    Observable<JsonCallback> update(@Body RequestBody request);
}
