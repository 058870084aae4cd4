/*
 * Builds requests for the claim endpoints of ClaimApi and returns them as RxJava Observables
 * without subscribing to them. List and detail queries pass their parameters as a map and unwrap
 * the reply to its payload through RxUtil.transformerJsonErrCode. Create, update and sale
 * confirmation serialize a map with a fresh Gson into a JSON request body and return the raw
 * JsonResponse. Each call stands alone, since the class keeps no state of its own.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.ClaimApi;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.ClaimBean;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

public class ClaimModel extends BaseModel<ClaimApi, ClaimModel > {

    public ClaimModel(@NonNull Context context, @NonNull OkHttpClient client, @NonNull GsonConverterFactory factory) {
        super(context, client, factory);
    }

    /**
     * Returns the API interface class that matches the ClaimApi type argument of the base class.
     */
    @Override
    protected Class<ClaimApi> getServiceClass() {
        return ClaimApi.class;
    }

    /**
     * Page size is fixed at 10. status is added only when it is non-null, so passing null leaves
     * the status key out of the query.
     */
    public Observable<CursorPage<List<ClaimBean>>> getClaimList(@NonNull int pageNo,@NonNull Integer status) {
        Map<String , Object> options = new HashMap<>();
        options.put("pageNo" , pageNo);
        options.put("pageSize",10);
        if (status != null)
            options.put("status",status);
        return getService().getClaimList(options).map(RxUtil.transformerJsonErrCode());
    }

    /**
     * Builds the same query as the two-argument overload and adds searchKey only when key is
     * neither null nor empty.
     */
    public Observable<CursorPage<List<ClaimBean>>> getClaimList(@NonNull int pageNo,@NonNull Integer status , String key) {
        Map<String , Object> options = new HashMap<>();
        options.put("pageNo" , pageNo);
        options.put("pageSize",10);
        if (status != null)
            options.put("status",status);
        if (!TextUtils.isEmpty(key))
            options.put("searchKey",key);
        return getService().getClaimList(options).map(RxUtil.transformerJsonErrCode());
    }

    public Observable<ClaimBean> detail(String claimCode) {
        return getService().detail(claimCode).map(RxUtil.transformerJsonErrCode());
    }

    /**
     * The reply is returned unwrapped, so callers must read the JsonResponse themselves.
     */
    public Observable<JsonResponse> create(@NonNull HashMap<String, Object> paramMap) {
        Gson gson = new Gson();

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                gson.toJson(paramMap));

        return getService().create(body);
    }



    /**
     * Builds the body the same way as create, then posts it to the update endpoint.
     */
    public Observable<JsonResponse> update(@NonNull HashMap<String, Object> paramMap) {

        Gson gson = new Gson();

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                gson.toJson(paramMap));

        return getService().update(body);
    }



    /**
     * Sends claimCode and the path list as one JSON object, and Gson writes the List as a JSON
     * array, for example {"claimCode":"...","addedFilePath":["a","b"]}.
     */
    public Observable<JsonResponse> saleConfirm(String claimCode , List<String> paths) {

        HashMap<String , Object> param = new HashMap<>();
        param.put("claimCode",claimCode);
        param.put("addedFilePath",paths);

        Gson gson = new Gson();

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                gson.toJson(param));

        return getService().saleConfirm(body);
    }


}
