/*
 * Declares a single Retrofit endpoint that pages related enterprises from the CRM service, with
 * the map supplying every filter and paging value.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Enterprise;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface EnterpriseApi {

    @GET("/api-crm/api/v2/crm/enterprise/getRelatedEnterprise")
    Observable<JsonResponse<CursorPage<List<Enterprise>>>> getEnterpriseList(@QueryMap Map<String, Object> params);
}
