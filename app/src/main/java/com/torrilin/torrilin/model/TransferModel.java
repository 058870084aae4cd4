/*
 * Provides the transfer list query and the allot request for TransferApi. The list query sends a
 * string map with page size fixed at 10 and unwraps the reply into a CursorPage of Transfer. allot
 * serializes the caller's parameter map to JSON with the injected Gson and returns the raw
 * JsonResponse.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.TransferApi;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Transfer;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

public class TransferModel extends BaseModel<TransferApi,TransferModel> {

    /**
     * Injected through the constructor; only allot uses it.
     */
    Gson mGson;

    public TransferModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory factory, Gson gson) {
        super(context, httpClient, factory);
        mGson = gson;
    }

    @Override
    protected Class<TransferApi> getServiceClass() {
        return TransferApi.class;
    }

    /**
     * query is the one optional filter and is omitted when null or empty, leaving only pageNo and
     * pageSize 10 in the map.
     */
    public Observable<CursorPage<List<Transfer>>> getTransferList(@NonNull int pageNo, @NonNull String query){
        Map<String, String> options = new HashMap<>();
        options.put("pageNo", String.valueOf(pageNo));
        options.put("pageSize", String.valueOf(10));
        if (!TextUtils.isEmpty(query)){
            options.put("query", query);
        }
        return getService().getTransferList(options).map(RxUtil.<CursorPage<List<Transfer>>>transformerJsonResponse());
    }

    /**
     * The map is serialized as given, with no keys added or checked, so the caller decides the
     * whole JSON body. Gson writes each Object value according to its runtime type.
     */
    public Observable<JsonResponse> allot(@NonNull HashMap<String, Object> paramMap) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mGson.toJson(paramMap));
        return getService().allot(body);
    }
}
