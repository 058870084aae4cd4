/*
 * Declares the finance service's receivables adjustment endpoints: a paged list and an order
 * device list driven by query maps, a detail lookup by adjReceivableCode, and posted bodies that
 * save or cancel an adjustment.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.DeviceItem;
import com.torrilin.torrilin.entity.element.Receivable;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ReceivableApi {
  /**
   * Map values are sent in their string form, and a null key or value makes Retrofit fail the
   * request instead of sending it.
   */
  @GET("/api-fms/api/v1/adjustment/list4App")
  Observable<JsonResponse<CursorPage<List<Receivable>>>> list(@QueryMap Map<String, Object> filter);

  @GET("/api-fms/api/v1/adjustment/orderDeviceList")
  Observable<JsonResponse<List<DeviceItem>>> orderDeviceList(@QueryMap Map<String, Object> filter);

  @GET("/api-fms/api/v1/adjustment/detail")
  Observable<JsonResponse<Receivable>> detail(@Query("adjReceivableCode") String adjReceivableCode);

  @POST("/api-fms/api/v1/adjustment/addOrUpdateReceivablesAdjustment")
  Observable<JsonResponse> addOrUpdate(@Body RequestBody requestBody);

  @POST("/api-fms/api/v1/adjustment/cancelReceivablesAdj")
  Observable<JsonResponse> cancelReceivablesAdj(@Body RequestBody requestBody);
}
