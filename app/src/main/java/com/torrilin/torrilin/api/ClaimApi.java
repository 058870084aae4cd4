/*
 * Declares Retrofit endpoints for claims: a paged list, detail by claimCode, create, update and a
 * confirm step, each returning an Observable of the JsonResponse envelope.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.ClaimBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ClaimApi {

    @GET("/api-ser/api/ser/claim/claimList")
    Observable<JsonResponse<CursorPage<List<ClaimBean>>>> getClaimList(@QueryMap Map<String, Object> map);

    @GET("/api-ser/api/ser/claim/claimDetail")
    Observable<JsonResponse<ClaimBean>> detail(@Query("claimCode") String claimCode);

    /**
     * create and update post to the same add-or-update path, so only the request body tells them
     * apart.
     */
    @POST("/api-ser/api/ser/claim/claimAddOrUpdate")
    Observable<JsonResponse> create(@Body RequestBody request);

    @POST("/api-ser/api/ser/claim/claimAddOrUpdate")
    Observable<JsonResponse> update(@Body RequestBody request);

    /**
     * Confirm posts a JSON body to its own path.
     */
    @POST("/api-ser/api/ser/claim/claimConfirm")
    Observable<JsonResponse> saleConfirm(@Body RequestBody request);
}
