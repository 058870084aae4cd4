/*
 * Handles billing-period records through ChargeApi, using the injected Gson for request bodies.
 * list forwards a caller-built query map untouched, while create and update serialize a HashMap
 * into an application/json body. Every method returns the service's JsonCallback as is, with no
 * mapping.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.solmeren.http.JsonCallback;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.ChargeApi;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Charge;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

public class ChargeModel extends BaseModel<ChargeApi, ChargeModel> {
    Gson mGson;
    public ChargeModel(@NonNull Context context, @NonNull OkHttpClient httpClient,
                       @NonNull GsonConverterFactory converterFactory, Gson gson) {
        super(context, httpClient, converterFactory);
        this.mGson =gson;
    }

    @Override
    protected Class<ChargeApi> getServiceClass() {
        return ChargeApi.class;
    }

    /**
     * 获取账期单列表
     */
    public Observable<JsonCallback<CursorPage<List<Charge>>>> list(
            Map<String, Object> options
    ) {
        // No paging defaults are added here, so pageNo, pageSize and any filters must already be
        // in options.
        return getService().list(options);
    }

    /**
     * 创建账期单
     *
     * @param params 账期单信息
     */
    public Observable<JsonCallback> create(@NonNull HashMap<String, Object> params) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mGson.toJson(params));
        return getService().create(body);
    }

    /**
     * 终止账期单
     *
     * @param params 终止信息
     */
    public Observable<JsonCallback> update(@NonNull HashMap<String, Object> params) {
        // Builds the JSON body the same way as create; only the endpoint differs.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mGson.toJson(params));
        return getService().update(body);
    }
}
