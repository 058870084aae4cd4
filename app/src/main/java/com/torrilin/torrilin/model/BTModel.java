/*
 * Wraps the BTApi service for list, detail, create, update and completion calls, turning caller
 * arguments into query maps or JSON request bodies. Read calls pass parameters to the service and
 * map its response through RxUtil.transformerJsonErrCode, so subscribers get the declared payload
 * type. Write calls serialize a HashMap with Gson into an application/json body and return the raw
 * JsonResponse unmapped, leaving the caller to inspect it. Two parallel families, one typed with
 * BTBean and one with SALEBTBean, are built the same way but call different endpoints.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.BTApi;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.BTBean;
import com.torrilin.torrilin.entity.element.OrderRentDev;
import com.torrilin.torrilin.entity.element.SALEBTBean;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

public class BTModel extends BaseModel<BTApi, BTModel> {
    public BTModel(@NonNull Context context, @NonNull OkHttpClient httpClient,
                   @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    /**
     * Names BTApi as the service type that getService() returns for every call below.
     */
    @Override
    protected Class<BTApi> getServiceClass() {
        return BTApi.class;
    }

    /**
     * 移场列表
     *
     * @param pageNo
     * @return
     */
    public Observable<CursorPage<List<BTBean>>> getBTList(
            @NonNull int pageNo,
            @NonNull Integer status) {
        // The page size is fixed at 10 and pageNo is sent as given. status is added only when
        // non-null, so (1, null) yields {pageNo=1, pageSize=10}.
        Map<String, Object> options = new HashMap<>();
        options.put("pageNo", pageNo);
        options.put("pageSize", 10);
        if (status != null) {
            options.put("status", status);
        }
        return getService().getBTList(options).map(RxUtil.transformerJsonErrCode());
    }

    /**
     * 移场列表
     *
     * @param pageNo
     * @return
     */
    public Observable<CursorPage<List<SALEBTBean>>> getSaleBTList(
            @NonNull int pageNo,
            @NonNull Integer status) {
        Map<String, Object> options = new HashMap<>();
        options.put("pageNo", pageNo);
        options.put("pageSize", 10);
        if (status != null) {
            options.put("status", status);
        }
        return getService().getSaleBTList(options).map(RxUtil.transformerJsonErrCode());
    }

    /**
     * Builds the same query as the two-argument form plus searchKey. TextUtils.isEmpty treats both
     * null and "" as absent, so (3, 2, "") sends {pageNo=3, pageSize=10, status=2} with no
     * searchKey.
     */
    public Observable<CursorPage<List<SALEBTBean>>> getSaleBTList(
            @NonNull int pageNo, Integer status, String key) {
        Map<String, Object> options = new HashMap<>();
        options.put("pageNo", pageNo);
        options.put("pageSize", 10);
        if (status != null) {
            options.put("status", status);
        }
        if (!TextUtils.isEmpty(key)) {
            options.put("searchKey", key);
        }
        return getService().getSaleBTList(options).map(RxUtil.transformerJsonErrCode());
    }

    /**
     * 移场列表
     *
     * @param pageNo
     * @return
     */
    public Observable<CursorPage<List<BTBean>>> getBTList(
            @NonNull int pageNo,
            @NonNull Integer status,
            String key) {
        // Mirrors the sale overload for the BTBean endpoint, with the same status check, page size
        // and searchKey rule. A change to one list query usually belongs in all four.
        Map<String, Object> options = new HashMap<>();
        options.put("pageNo", pageNo);
        options.put("pageSize", 10);
        if (status != null) {
            options.put("status", status);
        }
        if (!TextUtils.isEmpty(key)) {
            options.put("searchKey", key);
        }
        return getService().getBTList(options).map(RxUtil.transformerJsonErrCode());
    }

    /**
     * 移场详情
     *
     * @return
     */
    public Observable<BTBean> detail(String btCode) {
        return getService().detail(btCode).map(RxUtil.transformerJsonErrCode());
    }

    /**
     * 移场详情
     *
     * @return
     */
    public Observable<SALEBTBean> saleDetail(String btCode) {
        return getService().saleDetail(btCode).map(RxUtil.transformerJsonErrCode());
    }

    /**
     * 创建移场申请
     *
     * @param paramMap 移场信息
     */
    public Observable<JsonResponse> create(@NonNull HashMap<String, Object> paramMap) {
        // A new Gson is built on every call and the map becomes the JSON body. The result is
        // returned without the error-code mapping that the read calls apply.
        Gson json = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toJson(paramMap));
        return getService().create(body);
    }

    /**
     * 编辑移场申请
     *
     * @param paramMap 移场信息
     */
    public Observable<JsonResponse> update(@NonNull HashMap<String, Object> paramMap) {
        Gson json = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toJson(paramMap));
        return getService().update(body);
    }

    /**
     * 创建移场申请
     *
     * @param paramMap 移场信息
     */
    public Observable<JsonResponse> salecreate(@NonNull HashMap<String, Object> paramMap) {
        Gson json = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toJson(paramMap));
        return getService().salecreate(body);
    }

    /**
     * 编辑移场申请
     *
     * @param paramMap 移场信息
     */
    public Observable<JsonResponse> saleupdate(@NonNull HashMap<String, Object> paramMap) {
        Gson json = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toJson(paramMap));
        return getService().saleupdate(body);
    }

    /**
     * 获取未绑定滞留设备列表
     */
    public Observable<List<OrderRentDev>> orderRentDevSearch(String key, String orderCode) {
        // Both search arguments go straight to the service; no empty-key filtering is done here,
        // unlike the list methods.
        return getService().orderRentDevSearch(key, orderCode).map(RxUtil.transformerJsonErrCode());
    }

    /**
     * 滞留设备详情
     *
     * @param stopDevCode
     * @return
     */
    public Observable<OrderRentDev> orderDevDetail(String stopDevCode) {
        return getService().orderDevDetail(stopDevCode).map(RxUtil.transformerJsonErrCode());
    }

    /**
     * 手动完成移场
     */
    public Observable<JsonResponse> actualEnd(HashMap<String, String> paramMap) {
        // Takes a String-to-String map, so every field of the completion request reaches the JSON
        // body as a string.
        Gson json = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toJson(paramMap));
        return getService().actualEnd(body);
    }
}
