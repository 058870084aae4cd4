/*
 * Fetches the enterprise list for one customer through EnterpriseApi and exposes it as an
 * Observable of a CursorPage of Enterprise. The constructor stores the given Gson alongside the
 * base model's HTTP setup.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.EnterpriseApi;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Enterprise;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public class EnterpriseModel extends BaseModel<EnterpriseApi, EnterpriseModel> {
    Gson mGson;
    public EnterpriseModel(@NonNull Context context,
                           @NonNull OkHttpClient okHttpClient,
                           @NonNull GsonConverterFactory gsonConverterFactory,
                           Gson gson) {
        super(context, okHttpClient, gsonConverterFactory);
        mGson = gson;
    }


    /**
     * Names the API interface, matching the EnterpriseApi type parameter, that getService()
     * targets.
     */
    @Override
    protected Class<EnterpriseApi> getServiceClass() {
        return EnterpriseApi.class;
    }

    /**
     * 获取乙方列表
     * @param customerCode
     * @return
     */
    public Observable<CursorPage<List<Enterprise>>> getEnterpriseList(String customerCode) {
        // customerCode is put into the map even when null or empty, without the isEmpty guard the
        // other models use. The reply goes through transformerJsonErrCode to reach the CursorPage
        // type.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("customerCode", customerCode) ;
        return getService().getEnterpriseList(paramMap).map(RxUtil.transformerJsonErrCode());
    }

}
