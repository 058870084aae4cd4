/*
 * Submits invoice requests through BillApi. create serializes the caller's HashMap with the
 * injected Gson into an application/json body and returns the service's JsonResponse without
 * mapping it.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.BillApi;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

public class BillModel extends BaseModel<BillApi, BillModel> {
    /**
     * Set only by the constructor and used for every request body.
     */
    Gson mGson;
    public BillModel(@NonNull Context context, @NonNull OkHttpClient httpClient,
                     @NonNull GsonConverterFactory converterFactory, Gson gson) {
        super(context, httpClient, converterFactory);
        this.mGson =gson;
    }

    @Override
    protected Class<BillApi> getServiceClass() {
        return BillApi.class;
    }

    /**
     * 创建财务开票申请
     *
     * @param paramMap 发票信息
     */
    public Observable<JsonResponse> create(@NonNull HashMap<String, Object> paramMap) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mGson.toJson(paramMap));
        return getService().create(body);
    }

}
