/*
 * Sends refund records to RefundApi as application/json bodies. addOrUpdate serializes the whole
 * Refund with the constructor-injected Gson, while cancelRefund serializes a two-key map with a
 * new Gson. Each call returns the service's JsonResponse Observable as is, with no unwrapping.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.RefundApi;
import com.torrilin.torrilin.entity.element.Refund;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

public class RefundModel extends BaseModel<RefundApi,RefundModel> {
    /**
     * Assigned in the constructor and read only by addOrUpdate.
     */
    Gson mGson;

    public RefundModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory factory, Gson gson) {
        super(context, httpClient, factory);
        mGson = gson;
    }

    @Override
    protected Class<RefundApi> getServiceClass() {
        return RefundApi.class;
    }

    public Observable<JsonResponse> addOrUpdate(@NonNull Refund entity){
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mGson.toJson(entity));
        return getService().addOrUpdate(body);
    }

    /**
     * refundCode is sent as invalidCode and remark as invalidReason, each only when non-null and
     * non-empty. For example, refundCode "R9" with a null remark produces the body
     * {"invalidCode":"R9"}.
     */
    public Observable<JsonResponse> cancelRefund(String refundCode, String remark) {
        Map<String, String> options = new HashMap<>();

        if (!TextUtils.isEmpty(refundCode)) {
            options.put("invalidCode", refundCode);
        }
        if (!TextUtils.isEmpty(remark)) {
            options.put("invalidReason", remark);
        }
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(options));
        return getService().cancelRefund(body);
    }
}
