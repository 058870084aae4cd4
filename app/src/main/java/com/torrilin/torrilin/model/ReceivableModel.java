/*
 * Sends receivable records to ReceivableApi. addOrUpdate serializes the whole Receivable with the
 * Gson instance injected through the constructor, while cancelReceivablesAdj builds a small JSON
 * object from its two arguments. Both wrap the JSON in an application/json RequestBody and return
 * the service's JsonResponse Observable without unwrapping.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.ReceivableApi;
import com.torrilin.torrilin.entity.element.Receivable;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

public class ReceivableModel extends BaseModel<ReceivableApi,ReceivableModel> {
    /**
     * Set once in the constructor and used only by addOrUpdate; cancelReceivablesAdj creates its
     * own Gson instead.
     */
    Gson mGson;

    public ReceivableModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory factory, Gson gson) {
        super(context, httpClient, factory);
        mGson = gson;
    }

    @Override
    protected Class<ReceivableApi> getServiceClass() {
        return ReceivableApi.class;
    }

    public Observable<JsonResponse> addOrUpdate(@NonNull Receivable entity){
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mGson.toJson(entity));
        return getService().addOrUpdate(body);
    }

    /**
     * Each argument is included only when non-empty, renamed to invalidCode and invalidReason.
     * With both empty, the body is the JSON object {}.
     */
    public Observable<JsonResponse> cancelReceivablesAdj(String orderCode, String remark) {
        Map<String, String> options = new HashMap<>();

        if (!TextUtils.isEmpty(orderCode)) {
            options.put("invalidCode", orderCode);
        }
        if (!TextUtils.isEmpty(remark)) {
            options.put("invalidReason", remark);
        }
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(options));
        return getService().cancelReceivablesAdj(body);
    }
}
