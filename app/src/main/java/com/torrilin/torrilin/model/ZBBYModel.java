/*
 * Wraps the ZBBYApi Retrofit service for two kinds of order, chosen by a status string:
 * "clearupDevice" goes to the zb* endpoints and "maintenanceDevice" to the by* endpoints. Read
 * calls build a query map, pick the endpoint by status and map the JsonResponse through
 * RxUtil.transformerJsonResponse(), so callers get the payload type. An unknown status yields
 * Observable.error instead of throwing at the call. Write calls turn a map into a JSON RequestBody
 * with the injected Gson and return the JsonResponse unmapped.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.ZBBYApi;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.PendingDeviceItem;
import com.torrilin.torrilin.entity.element.ZBBYDetail;
import com.torrilin.torrilin.entity.element.ZBBYGDDetail;
import com.torrilin.torrilin.entity.element.ZBBYListItem;
import com.torrilin.torrilin.entity.element.ZBBYPart;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Describe: 小值班长、保养双模块API封装
 */
public class ZBBYModel extends BaseModel<ZBBYApi, ZBBYModel> {

    /**
     * Supplies the ZBBYApi class to BaseModel; every getService() call in this class is made on
     * that interface.
     */
    @Override
    protected Class<ZBBYApi> getServiceClass() {
        return ZBBYApi.class;
    }

    /**
     * Serializes the request bodies in submit, dealSubmit, withdrawAuditInst and both cancel
     * calls, so it must be set before any of them runs.
     */
    Gson mGson;

    /**
     * gson is stored as mGson and dereferenced by every JSON-body method, so those calls need it
     * to be non-null.
     */
    public ZBBYModel(@NonNull Context context, @NonNull OkHttpClient okClient, @NonNull GsonConverterFactory gsonFactory, Gson gson) {
        super(context, okClient, gsonFactory);
        mGson = gson;
    }

    /**
     * 获取列表
     *
     * @param pageNo 页码
     * @param status 列表status  clearupDevice 小值班长待办 maintenanceDevice 保养待办
     */
    public Observable<CursorPage<List<ZBBYListItem>>> getZBBYList(@NonNull int pageNo, @NonNull String status) {
        // Delegates with an empty searchKey, so an unsearched list still sends searchKey="" rather
        // than leaving it out.
        return getZBBYList(pageNo, status, "");
    }

    /**
     * 获取搜索后列表
     *
     * @param pageNo 页码
     * @param status 列表status  clearupDevice 小值班长待办 maintenanceDevice 保养待办
     */
    public Observable<CursorPage<List<ZBBYListItem>>> getZBBYList(@NonNull int pageNo, @NonNull String status, String searchKey) {
        // Example: getZBBYList(2, "clearupDevice", "pump") sends pageNo=2, pageSize=10 and
        // searchKey=pump to zbList; the page size is fixed at 10 here.
        Map<String, Object> mOptions = new HashMap<>();
        mOptions.put("pageNo", pageNo);
        mOptions.put("pageSize", 10);
        mOptions.put("searchKey", searchKey);

        Observable<JsonResponse<CursorPage<List<ZBBYListItem>>>> mObservable;
        // A null status is mapped to "" before the switch, because switching on a null String
        // throws NullPointerException; it then reaches the default branch.
        switch (status == null ? "" : status) {
            case "clearupDevice":
                mObservable = getService().zbList(mOptions);
                break;
            case "maintenanceDevice":
                mObservable = getService().byList(mOptions);
                break;
            default:
                // Unknown statuses fail through the stream: the subscriber gets onError with the
                // message "empty", and the caller gets no exception.
                mObservable = Observable.error(new Exception("empty"));
                break;
        }
        // Unwraps JsonResponse<CursorPage<...>> to CursorPage<...> with the shared RxUtil
        // transformer, the same step getInfo and getGDInfo use.
        return mObservable.map(RxUtil.transformerJsonResponse());
    }

    /**
     * 设备搜索：保养搜索全部设备，否则搜索待处理设备（有分类时按分类）
     */
    public Observable<CursorPage<List<PendingDeviceItem>>> factorySearch(String key, String status, String category, int pageNo) {
        // Three-way choice, each with page size 20: "maintenanceDevice" always uses allSearch and
        // ignores category; any other status uses pendingSearch, passing category only when it is
        // non-empty (TextUtils.isEmpty treats null and "" alike).
        return TextUtils.equals("maintenanceDevice", status) ?
                getService().allSearch(key, pageNo, 20).map(RxUtil.transformerJsonResponse()) :
                (!TextUtils.isEmpty(category) ?
                        getService().pendingSearch(key, category, pageNo, 20).map(RxUtil.transformerJsonResponse()) :
                        getService().pendingSearch(key, pageNo, 20).map(RxUtil.transformerJsonResponse()));
    }

    /**
     * 获取小值班长或保养详情
     *
     * @param orderNo 单据编号
     * @param status  列表status  clearupDevice 小值班长待办 maintenanceDevice 保养待办
     */
    public Observable<ZBBYDetail> getInfo(String orderNo, String status) {
        Map<String, String> mOptions = new HashMap<>();
        mOptions.put("orderNo", orderNo);

        Observable<JsonResponse<ZBBYDetail>> mObservable;
        // Unlike getZBBYList, the switch uses status directly, so a null status throws
        // NullPointerException at this call instead of giving an error Observable.
        switch (status) {
            case "clearupDevice":
                mObservable = getService().zbInfo(mOptions);
                break;
            case "maintenanceDevice":
                mObservable = getService().byInfo(mOptions);
                break;
            default:
                mObservable = Observable.error(new Exception("empty"));
                break;
        }

        return mObservable.map(RxUtil.transformerJsonResponse());
    }

    /**
     * 获取小值班长或保养详情
     *
     * @param orderNo 单据编号
     * @param status  保养：maintenanceDevice 小值班长：clearupDevice
     */
    public Observable<ZBBYGDDetail> getGDInfo(String orderNo, String status) {
        Map<String, String> mOptions = new HashMap<>();
        mOptions.put("orderNo", orderNo);

        Observable<JsonResponse<ZBBYGDDetail>> mObservable;
        // Same routing as getInfo, but to the zbgdInfo/bygdInfo endpoints that return
        // ZBBYGDDetail; status must be non-null for the same reason.
        switch (status) {
            case "clearupDevice":
                mObservable = getService().zbgdInfo(mOptions);
                break;
            case "maintenanceDevice":
                mObservable = getService().bygdInfo(mOptions);
                break;
            default:
                mObservable = Observable.error(new Exception("empty"));
                break;
        }

        return mObservable.map(RxUtil.transformerJsonResponse());
    }

    /**
     * 配件列表
     */
    public Observable<CursorPage<List<ZBBYPart>>> partList(String key, int pageNo) {
        // Parts are paged 10 at a time, and key is passed through unchanged.
        return getService().partList(key, pageNo, 10).map(RxUtil.transformerJsonResponse());
    }

    /**
     * 提交小值班长、保养
     *
     * @param orderNo       单号
     * @param paramMap   参数
     * @param update        true：更新  false：提交
     */
    public Observable<JsonResponse> submit(String orderNo, @NonNull HashMap<String, Object> paramMap, boolean update) {
        // The whole map becomes one JSON body; update=true selects getService().update and false
        // selects submit, and both take orderNo apart from the body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), mGson.toJson(paramMap));
        return update ? getService().update(orderNo, requestBody) : getService().submit(orderNo, requestBody);
    }

    /**
     * 获取权限
     */
    public Observable<JsonResponse<List<Map<String, String>>>> getPermission(String status, String orderNo) {
        // Only an exact "maintenanceDevice" selects byPermission; every other value, including
        // null or an unknown status, goes to zbPermission.
        return TextUtils.equals("maintenanceDevice", status) ?
                getService().byPermission(orderNo) : getService().zbPermission(orderNo);
    }

    /**
     * 小值班长和保养受理接口
     * accept：true：受理单 false：拒绝受理
     * orderNo：单号
     * reason：拒绝原因
     * status：小值班长：clearupDevice  保养：maintenanceDevice
     */
    public Observable<JsonResponse> accept(boolean accept, String orderNo, String reason, String status) {
        // orderNo is left out when empty and accept is always sent; comment is always present,
        // holding the reason when one is given and a single space otherwise.
        Map<String, Object> mApiParam = new HashMap<>();
        if (!TextUtils.isEmpty(orderNo)) mApiParam.put("orderNo", orderNo);
        mApiParam.put("accept", accept);
        if (!TextUtils.isEmpty(reason)) mApiParam.put("comment", reason);
        else mApiParam.put("comment", " ");

        Observable<JsonResponse> mObservable = null;
        // The result is returned unmapped, unlike the list and detail calls, and a null status
        // throws here.
        switch (status) {
            case "clearupDevice":
                mObservable = getService().zbaccept(mApiParam);
                break;
            case "maintenanceDevice":
                mObservable = getService().byaccept(mApiParam);
                break;
            default:
                mObservable = Observable.error(new Exception("empty"));
                break;
        }
        return mObservable;
    }

    /**
     * 小值班长和保养处理提交接口
     */
    public Observable<JsonResponse> dealSubmit(String orderNo, @NonNull HashMap<String, Object> paramMap, boolean update) {
        // Builds the body the same way as submit but routes it to dealUpdate or dealSubmit.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), mGson.toJson(paramMap));
        return update ? getService().dealUpdate(orderNo, requestBody) : getService().dealSubmit(orderNo, requestBody);
    }

    /**
     * 撤回接口:审批中撤回
     */
    public Observable<JsonResponse> withdrawAuditInst(@NonNull HashMap<String, Object> paramMap) {
        // paramMap is sent as it is, so the caller decides its keys.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), mGson.toJson(paramMap));
        return getService().withdrawAuditInst(requestBody);
    }

    /**
     * 小值班长撤单接口
     */
    public Observable<JsonResponse> cancelZB(String invalidCode, String invalidName, String invalidType, String reason) {
        // Each field is added only when non-empty, so with all four empty the body is "{}"; reason
        // is sent under the key invalidReason.
        Map<String, String> mOption = new HashMap<>();
        if (!TextUtils.isEmpty(invalidCode)) mOption.put("invalidCode", invalidCode);
        if (!TextUtils.isEmpty(invalidName)) mOption.put("invalidName", invalidName);
        if (!TextUtils.isEmpty(invalidType)) mOption.put("invalidType", invalidType);
        if (!TextUtils.isEmpty(reason)) mOption.put("invalidReason", reason);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), mGson.toJson(mOption));
        return getService().cancelZB(requestBody);
    }

    /**
     * 保养撤单接口
     */
    public Observable<JsonResponse> cancelBY(String invalidCode, String invalidName, String invalidType, String reason) {
        // Builds the same body as cancelZB and posts it to cancelBY.
        Map<String, String> mOption = new HashMap<>();
        if (!TextUtils.isEmpty(invalidCode)) mOption.put("invalidCode", invalidCode);
        if (!TextUtils.isEmpty(invalidName)) mOption.put("invalidName", invalidName);
        if (!TextUtils.isEmpty(invalidType)) mOption.put("invalidType", invalidType);
        if (!TextUtils.isEmpty(reason)) mOption.put("invalidReason", reason);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), mGson.toJson(mOption));
        return getService().cancelBY(requestBody);
    }
}
