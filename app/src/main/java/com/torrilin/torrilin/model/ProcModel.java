/*
 * Sends approval-process actions to the ProcApi service obtained from getService(). Each method
 * serializes a string map with Gson into an application/json RequestBody and returns the service's
 * JsonResponse Observable without unwrapping it. submitAuditInst forwards the caller's map as-is,
 * while undoOrder builds its map from three optional strings.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.ProcApi;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

public class ProcModel extends BaseModel<ProcApi, ProcModel> {


    public ProcModel(@NonNull Context context, @NonNull OkHttpClient okHttpClient, @NonNull GsonConverterFactory factory) {
        super(context, okHttpClient, factory);
    }

    @Override
    protected Class<ProcApi> getServiceClass() {
        return ProcApi.class;
    }

    /**
     * 此待办审核
     * @param body 参数
     * @return Observable<JsonResponse>
     */
    public Observable<JsonResponse> submitAuditInst(HashMap<String, String> body) {
        // The caller's map is sent unchanged, so its keys are the field names the request carries.
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(body));
        return getService().submitAuditInst(requestBody);
    }

    /**
     * 批量打回
     */
    public Observable<JsonResponse> undoOrder(String bizNo, String submitUserCode, String submitUserName) {
        // Each argument becomes a field only when it is non-empty, so with all three empty the
        // body is an empty JSON object.
        Map<String, String> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(bizNo)) {
            paramMap.put("bizNo", bizNo);
        }
        if (!TextUtils.isEmpty(submitUserName)){
            paramMap.put("submitUserName", submitUserName);
        }
        if (!TextUtils.isEmpty(submitUserCode)) {
            paramMap.put("submitUserCode", submitUserCode);
        }
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(paramMap));
        return getService().undoOrder(body);
    }
}
