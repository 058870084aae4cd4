/*
 * Declares two workflow endpoints that post a caller-built RequestBody, one to submit and one to
 * withdraw an audit instance, both typed as raw JsonResponse.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.entity.JsonResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProcApi {
  @POST("/api-wfe/api/proc/submitAuditInst")
  Observable<JsonResponse> submitAuditInst(@Body RequestBody body);

  @POST("/api-wfe/api/proc/withdrawAuditInst")
  Observable<JsonResponse> undoOrder(@Body RequestBody body);
}
