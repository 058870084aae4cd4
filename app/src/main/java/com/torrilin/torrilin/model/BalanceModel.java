/*
 * Sends settlement requests through BalanceApi, serializing each caller HashMap into an
 * application/json body with the Gson supplied at construction. None of the calls map the
 * response. create and cancel return JsonCallback, orderInfo returns a JsonResponse carrying
 * BalanceInitInfo, and createV2 returns a plain JsonResponse, so each caller must unwrap the
 * matching type.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.BalanceApi;
import com.torrilin.torrilin.entity.element.BalanceInitInfo;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

public class BalanceModel extends BaseModel<BalanceApi, BalanceModel> {
    /**
     * One serializer shared by every request, set once in the constructor. A null gson would make
     * each call throw NullPointerException when toJson runs.
     */
    Gson mGson;

    public BalanceModel(@NonNull Context context, @NonNull OkHttpClient httpClient,
                        @NonNull GsonConverterFactory converterFactory, Gson gson) {
        super(context, httpClient, converterFactory);
        this.mGson = gson;
    }

    @Override
    protected Class<BalanceApi> getServiceClass() {
        return BalanceApi.class;
    }

    /**
     * 创建结算单
     *
     * @param paramMap 结算单信息
     */
    public Observable<JsonCallback> create(@NonNull HashMap<String, Object> paramMap) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mGson.toJson(paramMap));
        return getService().create(body);
    }


    /**
     * 作废结算单
     *
     * @param paramMap 作废理由
     */
    public Observable<JsonCallback> cancel(@NonNull HashMap<String, Object> paramMap) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mGson.toJson(paramMap));
        return getService().cancel(body);
    }

    /**
     * Posts the map as JSON like the write calls, but its response is typed to carry
     * BalanceInitInfo for the caller to read.
     */
    public Observable<JsonResponse<BalanceInitInfo>> orderInfo(@NonNull HashMap<String, Object> paramMap) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mGson.toJson(paramMap));
        return getService().orderInfo(body);
    }

    /**
     * Sends the same kind of body as create, but to a different endpoint, and returns a
     * JsonResponse instead of a JsonCallback.
     */
    public Observable<JsonResponse> createV2(@NonNull HashMap<String, Object> paramMap) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mGson.toJson(paramMap));
        return getService().createV2(body);
    }

}
