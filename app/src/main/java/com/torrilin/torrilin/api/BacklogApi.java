/*
 * Lists workflow approvals in three views: those submitted by the user, those awaiting action, and
 * those already handled. Each takes an integer-only query map and returns a cursor page of
 * Approval.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Approval;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface BacklogApi {

    @GET("/api-wfe/api/proc/selectMySubmit")
    Observable<JsonResponse<CursorPage<List<Approval>>>> getMySubmitList(@QueryMap Map<String, Integer> maps);

    @GET("/api-wfe/api/proc/selectNeed")
    Observable<JsonResponse<CursorPage<List<Approval>>>> getWaitDealList(@QueryMap Map<String, Integer> maps);

    @GET("/api-wfe/api/proc/selectDone")
    Observable<JsonResponse<CursorPage<List<Approval>>>> getAlreadyDealList(@QueryMap Map<String, Integer> maps);
}
