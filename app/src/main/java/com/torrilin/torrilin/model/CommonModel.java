/*
 * Groups shared requests against CommonApi: button permissions, undo, bill invalidation, store
 * device search and nearby car lookup. undo and delete build a string map that leaves out null or
 * empty arguments, serialize it with a fresh Gson into a JSON body and return the raw
 * JsonResponse. delete also picks one of five endpoints by an integer type. Only storeDeviceSearch
 * unwraps its reply to the payload through RxUtil.transformerJsonErrCode, while the other methods
 * hand the wrapped response back to the caller.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.solmeren.map.data.FindCarDevice;
import com.torrilin.torrilin.api.CommonApi;
import com.torrilin.torrilin.common.operator.ButtonOperator;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.StoreDeviceItem;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

public class CommonModel extends BaseModel<CommonApi, CommonModel > {

    public CommonModel(@NonNull Context context, @NonNull OkHttpClient client, @NonNull GsonConverterFactory factory) {
        super(context, client, factory);
    }

    @Override
    protected Class<CommonApi> getServiceClass() {
        return CommonApi.class;
    }


    /**
     * Passes the three identifiers unchanged to CommonApi.getButtonPerssion, which is spelled that
     * way on the interface.
     */
    public Observable<JsonResponse<List<ButtonOperator>> > getButtonPermission(String entrance, String bizType, String bizNo) {
        return getService().getButtonPerssion(entrance,bizType,bizNo);
    }

    /**
     * code goes under the bizNo key. Each field is added only when it is non-empty, so a call with
     * all arguments empty posts {}.
     */
    public Observable<JsonResponse> undo(String code , String submitUserCode , String submitUserName) {
        Map<String,String> options = new HashMap<>();
        if (!TextUtils.isEmpty(code)){
            options.put("bizNo",code);
        }
        if (!TextUtils.isEmpty(submitUserName)){
            options.put("submitUserName",submitUserName);
        }
        if (!TextUtils.isEmpty(submitUserCode)){
            options.put("submitUserCode",submitUserCode);
        }
        Gson gson = new Gson();

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                gson.toJson(options));
        return getService().undo(body);
    }

    /**
     * Parameter names differ from the JSON keys: orderCode becomes invalidCode and reasonType
     * becomes invalidReason. For example, type 49 posts the body to invalidClaim and type 6 posts
     * it to invalidBX.
     */
    public Observable<JsonResponse> delete(String orderCode ,String mInvalidName , String mInvalidType , String reasonType , int type ) {
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(orderCode)) {
            options.put("invalidCode", orderCode);
        }
        if (!TextUtils.isEmpty(mInvalidName)) {
            options.put("invalidName", mInvalidName);
        }
        if (!TextUtils.isEmpty(mInvalidType)) {
            options.put("invalidType", mInvalidType);
        }
        if (!TextUtils.isEmpty(reasonType)) {
            options.put("invalidReason", reasonType);
        }

        Gson gson = new Gson();

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                gson.toJson(options));
        // choose the invalidation endpoint by bill type; unknown types yield null
        Observable<JsonResponse> call = null;
        // Every endpoint receives the same body, and only the target changes with type.
        switch (type) {
            case 6:
                call = getService().invalidBX(body);
                break;
            case 7:
                call = getService().invalidBT(body);
                break;
            case 28:
                call = getService().invalidRepairChange(body);
                break;
            case 48:
                call = getService().invalidSALEBT(body);
                break;
            case 49:
                call = getService().invalidClaim(body);
                break;
        }
        return call;
    }


    /**
     * The search key is passed unchanged, even when it is empty, and the page size is fixed at 10.
     */
    public Observable<CursorPage<List<StoreDeviceItem>>> storeDeviceSearch(String key, int pageNo) {

        return getService().storeDeviceSearch(key,pageNo,10).map(RxUtil.transformerJsonErrCode());
    }

    /**
     * paramMap is forwarded as given, with no keys added or checked here.
     */
    public Observable<JsonResponse<FindCarDevice>> listCarNearBy(Map<String, Object> paramMap) {
        return getService().listCarNearBy(paramMap);
    }


}
