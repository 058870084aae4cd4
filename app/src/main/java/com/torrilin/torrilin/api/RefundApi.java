/*
 * Declares the finance service's refund endpoints: a paged refund list, customer-name and
 * payment-request lists driven by query maps, refund detail and receivable lookups, and posted
 * bodies that save or cancel a refund.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Charge;
import com.torrilin.torrilin.entity.element.Refund;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RefundApi {
  @GET("/api-fms/api/v1/refund/list4App")
  Observable<JsonResponse<CursorPage<List<Refund>>>> list(@QueryMap Map<String, Object> filter);

  /**
   * Each element of the list is a string-to-string map, so callers read fields out by key rather
   * than through a typed entity.
   */
  @GET("/api-fms/api/v1/refund/orderCustNameList")
  Observable<JsonResponse<List<Map<String, String>>>> orderCustNameList(@QueryMap Map<String, Object> filter);

  @GET("/api-fms/api/v1/refund/detail")
  Observable<JsonResponse<Refund>> detail(@Query("refundCode") String refundCode);

  @GET("/api-fms/api/v1/refund/payreqListOfCust")
  Observable<JsonResponse<List<Charge>>> payreqListOfCust(@QueryMap Map<String, Object> filter);

  @POST("/api-fms/api/v1/refund/addOrUpdateRefund")
  Observable<JsonResponse> addOrUpdate(@Body RequestBody requestBody);

  @POST("/api-fms/api/v1/refund/cancelRefund")
  Observable<JsonResponse> cancelRefund(@Body RequestBody requestBody);

  /**
   * The receivable for an orderCode comes back as a string map, not a typed entity.
   */
  @GET("/api-fms/api/v1/refund/getReceivable")
  Observable<JsonResponse<Map<String, String>>> getReceivable(@Query("orderCode") String orderCode);
}
