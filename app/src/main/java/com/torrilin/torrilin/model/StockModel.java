/*
 * Wraps StockApi calls for stock, device and lookup queries. Stock list and stock search send
 * their filters as a JSON RequestBody, while device list and device search send a plain string
 * map. Most optional filters are added only when non-empty, and the page size is fixed at 10
 * everywhere except getDeviceList. List, lookup and detail results are unwrapped with
 * RxUtil.transformerJsonResponse, whereas getDevicePosition and validateSelfIdentity return the
 * raw JsonResponse.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.solmeren.map.data.DeviceCoordinate;
import com.torrilin.torrilin.api.StockApi;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.entity.element.Device;
import com.torrilin.torrilin.entity.element.DeviceDetail;
import com.torrilin.torrilin.entity.element.DeviceInfo;
import com.torrilin.torrilin.entity.element.Stock;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

public class StockModel extends BaseModel<StockApi,StockModel> {

    public StockModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory factory) {
        super(context, httpClient, factory);
    }

    @Override
    protected Class<StockApi> getServiceClass() {
        return StockApi.class;
    }

    /**
     * Filters are renamed for the server: deviceType becomes category, sHigh becomes shigh, and
     * storeCode becomes store. All values, including the paging numbers, are serialized as JSON
     * strings. For PageNo 3 with only brand "B2" set, the body is
     * {"pageNo":"3","pageSize":"10","brand":"B2"}.
     */
    public Observable<CursorPage<List<Stock>>> getStockList(int PageNo,String deviceType, String sHigh, String brand, String storeCode){
        Map<String, String> options = new HashMap<>();
        options.put("pageNo", String.valueOf(PageNo));
        options.put("pageSize", String.valueOf(10));
        if (!TextUtils.isEmpty(deviceType)){
            options.put("category", deviceType);
        }
        if (!TextUtils.isEmpty(sHigh)){
            options.put("shigh", sHigh);
        }
        if (!TextUtils.isEmpty(brand)){
            options.put("brand", brand);
        }
        if (!TextUtils.isEmpty(storeCode)){
            options.put("store", storeCode);
        }
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(options));
        return getService().getStockList(body).map(RxUtil.<CursorPage<List<Stock>>>transformerJsonResponse());

    }

    /**
     * The four lookup calls take no arguments, and each unwraps its reply to a List of
     * CommonEntity.
     */
    public Observable<List<CommonEntity>> getDeviceType() {
        return getService().getDeviceType().map(RxUtil.<List<CommonEntity>>transformerJsonResponse());
    }

    public Observable<List<CommonEntity>> getSHigh() {
        return getService().getSHigh().map(RxUtil.<List<CommonEntity>>transformerJsonResponse());
    }


    public Observable<List<CommonEntity>> getBrand() {
        return getService().getBrand().map(RxUtil.<List<CommonEntity>>transformerJsonResponse());
    }

    public Observable<List<CommonEntity>> getStore() {
        return getService().getStore().map(RxUtil.<List<CommonEntity>>transformerJsonResponse());
    }

    /**
     * Unlike the other list calls here, the caller chooses pageSize, and the filters go in a
     * string map rather than JSON. storeName is sent under the key store, and the result unwraps
     * to a single DeviceInfo rather than a CursorPage.
     */
    public Observable<DeviceInfo> getDeviceList(int pageNo, int pageSize, String productIdentity,
                                          String identityLike, String currentStatus, String storeName) {
        Map<String, String> options = new HashMap<>();
        options.put("pageNo", String.valueOf(pageNo));
        options.put("pageSize", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(productIdentity)){
            options.put("productIdentity", productIdentity);
        }
        if (!TextUtils.isEmpty(identityLike)){
            options.put("identityLike", identityLike);
        }
        if (!TextUtils.isEmpty(storeName)){
            options.put("store", storeName);
        }
        // currStatus is put even when currentStatus is null or empty, so the map always holds this
        // key, possibly with a null value.
        options.put("currStatus",currentStatus);
        return getService().getDeviceList(options).map(RxUtil.transformerJsonResponse());
    }

    public Observable<DeviceDetail> getDeviceDetail(String identity) {
        return getService().getDeviceDetail(identity).map(RxUtil.transformerJsonResponse());
    }

    /**
     * Keyword-only search delegates with every other filter null, so the body holds just pageNo,
     * pageSize 10 and, when non-empty, searchKey.
     */
    public Observable<CursorPage<List<Stock>>> searchStock(int pageNo, String keyword) {

        return searchStock(pageNo, keyword, null, null, null, null, null);
    }

    /**
     * Same JSON style as getStockList, with two extra keys: keyword becomes searchKey and margin
     * becomes status. levelCode is sent as shigh, the same key getStockList uses for sHigh.
     */
    public Observable<CursorPage<List<Stock>>> searchStock(int pageNo, String keyword, String categoryCode
                                                    , String levelCode, String brandCode, String storeCode, String margin) {

        Map<String, String> options = new HashMap<>();
        options.put("pageNo", String.valueOf(pageNo));
        options.put("pageSize", String.valueOf(10));
        if (!TextUtils.isEmpty(keyword)){
            options.put("searchKey", keyword);
        }
        if (!TextUtils.isEmpty(categoryCode)){
            options.put("category", categoryCode);
        }
        if (!TextUtils.isEmpty(levelCode)){
            options.put("shigh", levelCode);
        }
        if (!TextUtils.isEmpty(brandCode)){
            options.put("brand", brandCode);
        }
        if (!TextUtils.isEmpty(storeCode)){
            options.put("store", storeCode);
        }
        if (!TextUtils.isEmpty(margin)){
            options.put("status", margin);
        }
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(options));
        return getService().searchStock(body).map(RxUtil.<CursorPage<List<Stock>>>transformerJsonResponse());
    }

    /**
     * The keyword is sent as identityLike, the same key getDeviceList uses, and it is omitted when
     * empty.
     */
    public Observable<CursorPage<List<Device>>> searchDevice(int pageNo, String keyword) {
        Map<String, String> options = new HashMap<>();
        options.put("pageNo", String.valueOf(pageNo));
        options.put("pageSize", String.valueOf(10));
        if (!TextUtils.isEmpty(keyword)){
            options.put("identityLike", keyword);
        }
        return getService().searchDevice(options).map(RxUtil.<CursorPage<List<Device>>>transformerJsonResponse());
    }

    public Observable<JsonResponse<List<DeviceCoordinate>>> getDevicePosition(int type, String code) {
        // The service Observable is returned directly, so callers receive the JsonResponse
        // envelope and read the coordinate list from it themselves.
        return getService().getDevicePosition(type, code);
    }

    /** 根据设备唯一标识或者型号代码查看设备*/
    public Observable<JsonResponse<Map<String, String>>> validateSelfIdentity(int type, String selfIdentity, String code) {
        // All three arguments are passed through unchanged, and the envelope is returned without
        // unwrapping.
        return getService().validateSelfIdentity(type, selfIdentity, code);
    }
}
