/*
 * Wraps the device-entry endpoints of DevEnterApi as RxJava Observables for the screens that call
 * it. Each method turns its arguments into one of three request shapes: a string map handed
 * straight to the API method, a JSON RequestBody built with Gson, or plain arguments. It then
 * calls getService(), and for reads maps the reply through an RxUtil transformer into the declared
 * return type. The only shared state is the injected mGson, so the methods can be called in any
 * order. Optional string fields are added only when non-empty, so the server sees an absent key
 * rather than a blank one, except where noted below.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.DevEnterApi;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.AddDevFreight;
import com.torrilin.torrilin.entity.element.DevEnter;
import com.torrilin.torrilin.entity.element.DevEnterMatchInfo;
import com.torrilin.torrilin.entity.element.SerUser;
import com.torrilin.torrilin.ui.devices.HandlerDeviceModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

public class DevEnterModel extends BaseModel<DevEnterApi, DevEnterModel> {
    private final static String TAG = DevEnterModel.class.getSimpleName();

    /**
     * Gson given by the constructor. Only addPrice and selectHandlerDev serialize with it; the
     * other JSON bodies use a fresh default Gson, so settings on this instance do not reach them.
     */
    private Gson mGson;


    public DevEnterModel(@NonNull Context context,
                         @NonNull OkHttpClient okHttpClient,
                         @NonNull GsonConverterFactory gsonConverterFactory,
                         Gson  gson) {
        super(context, okHttpClient, gsonConverterFactory);
        mGson=gson ;
    }

    /**
     * Names the API interface, matching the DevEnterApi type parameter, that every getService()
     * call in this class targets.
     */
    @Override
    protected Class<DevEnterApi> getServiceClass() {
        return DevEnterApi.class;
    }

    /**
     * 设备进场需求
     * @param pageNo
     * @return
     */
    public Observable<CursorPage<List<DevEnter>>> getDevEnterList(@NonNull int pageNo,
                                                                  String storeworkCode) {
        Log.d(TAG, "enter getDevEnterList method");
        // Page size is fixed at 10 and only the page number varies; for example, pageNo 3 sends
        // pageNo=3 and pageSize=10. storeworkCode goes to the API as its own argument, outside
        // this map.
        Map<String, Integer> paramMap = new HashMap<String, Integer>();
        paramMap.put("pageNo", pageNo);
        paramMap.put("pageSize", 10);
        return getService().getDevEnterList(storeworkCode,paramMap)
                .map(RxUtil.transformerJsonResponse());
    }

    /**
     * 设备进场需求
     * @param paramMap
     * @return
     */
    public Observable<JsonResponse> createDevEnter(@NonNull HashMap<String, Object> paramMap) {
        // The whole caller map becomes one JSON object, so its keys and nested values must already
        // be what the server expects; nothing is checked or added here.
        Gson gson =new Gson() ;
        RequestBody body= RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(paramMap));
        return getService().createDevEnter(body);
    }

    /**
     * 设备再次进场需求
     * @param paramMap
     * @return
     */
    public Observable<JsonResponse> updateDevReEnter(@NonNull HashMap<String, Object> paramMap) {
        // Built the same way as createDevEnter's body, but sent to the re-entry endpoint.
        Gson gson =new Gson() ;
        RequestBody body= RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(paramMap));
        return getService().updateDevReEnter(body);
    }


    /**
     * 设备匹配
     * @param paramMap
     * @return
     */
    public Observable<JsonResponse> enterMatchDev(@NonNull HashMap<String, Object> paramMap) {
        // Same JSON-body pattern; this method adds no keys of its own.
        Gson gson =new Gson() ;
        RequestBody body= RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(paramMap));
        return getService().enterMatchDev(body);
    }


    /**
     * 根据设备进场编码，获取设备进场明细数据
     * @param devEnterCode
     * @return
     */
    public Observable<DevEnter> getDevEnterByCode(@NonNull String devEnterCode) {
        // The code is passed unchanged, and the reply is mapped into a single DevEnter.
        return getService().getDevEnterByCode(devEnterCode)
                .map(RxUtil.transformerJsonResponse());
    }


    /**
     * 查询设备进场匹配信息
     * @param enterDemandCode
     * @return
     */
    public Observable<List<DevEnterMatchInfo>> selectEnterMatchDev(
    @NonNull String enterDemandCode ) {
        return getService().selectEnterMatchDev(enterDemandCode)
                .map(RxUtil.transformerJsonResponse());
    }

    /**
     * 查询设备匹配信息
     * @param enterDemandCode
     * @param status
     * @return
     */
    public Observable<List<DevEnterMatchInfo>> selectEnterMatchDev(
            @NonNull String enterDemandCode , String status) {
        // Unlike the one-argument overload, this one sends a map. devEnterDemandCode is always
        // present, and status goes under the key factory whenever it is non-null, so an empty
        // string is still sent.
        HashMap<String, String> options = new HashMap<>();
        options.put("devEnterDemandCode",enterDemandCode);
        if (status!=null) {
            options.put("factory",status);
        }
        return getService().selectEnterMatchDev(options).map(RxUtil.transformerJsonResponse());
    }

    /**
     * 确认匹配
     * @return
     */
    public Observable<JsonResponse> accept(String devCode,int status,String reason) {

        // devEnterCode is added only if non-empty, and status only if positive, so 0 or a negative
        // value sends no status key. For example, accept("E1", 2, null) sends devEnterCode=E1,
        // status=2 and comment as a single space.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(devCode)) {
            options.put("devEnterCode",devCode);
        }
        if (status>0) {
            options.put("status",""+status);
        }
        if (!TextUtils.isEmpty(reason)) {
            options.put("comment",reason);
        }else {
            // A null or empty reason still sends comment, as a single space, instead of dropping
            // the key.
            options.put("comment"," ");
        }
        return getService().accept(options);
    }

    /**
     * 处理
     * @return
     */
    public Observable<JsonResponse> enterDeal(String devEnterCode,String fileid,String isToDay,String reason) {

        // Each of the four fields is added only when non-empty, so all-null arguments send an
        // empty map. The file id goes under the lower-case key fileid.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(devEnterCode)) {
            options.put("devEnterCode",devEnterCode);
        }
        if (!TextUtils.isEmpty(fileid)) {
            options.put("fileid",fileid);
        }
        if (!TextUtils.isEmpty(isToDay)) {
            options.put("isToDay",isToDay);
        }
        if (!TextUtils.isEmpty(reason)) {
            options.put("reason",reason);
        }
        return getService().enterDeal(options);
    }

    /**
     * 删除匹配
     * @return
     */
    public Observable<JsonResponse> delMatch(String devEnterMatchCode) {
        // A null or empty code leaves the map empty, and the call is still made.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(devEnterMatchCode)) {
            options.put("devEnterMatchCode",devEnterMatchCode);
        }
        return getService().delMatch(options);
    }

    /**
     * 初始化
     * @param enterMatchCode
     * @return
     */
    public Observable<DevEnterMatchInfo> initEnterMatchDev(
            String enterMatchCode) {
        // The code is passed unchecked, and the reply is mapped into one DevEnterMatchInfo.
        return getService().initEnterMatchDev(enterMatchCode).map(RxUtil.transformerJsonResponse());
    }

    public Observable<List<DevEnterMatchInfo>> addEnterMatchDev(String devEnterCode,
            String devEnterDemandCode,String devCode) {
        // The three codes go as separate arguments, and the reply is mapped into a list of
        // DevEnterMatchInfo.
        return getService().addEnterMatchDev(devEnterCode,devEnterDemandCode,devCode)
                .map(RxUtil.transformerJsonResponse());
    }

    /**
     * 根据仓库code获取对应的仓库管理员
     * @param warehouseCode
     * @return
     */
    public Observable<List<SerUser>> serStoreUserList(String warehouseCode) {
        // An empty warehouseCode sends no filter key at all.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(warehouseCode)) {
            options.put("warehouseCode",warehouseCode);
        }
        return getService().serStoreUserList(options).map(RxUtil.transformerJsonResponse());
    }


    /**
     * 作废
     * @return
     */
    public Observable<JsonResponse> deleteOrder(String mUserCode,String mUserName,String orderCode,String mInvalidName,String mInvalidType,String reason) {

        // Every field is optional: each non-empty argument adds one key. Unlike accept, this map
        // goes out as a JSON body rather than as a map argument.
        Map<String, String> options = new HashMap<>();

        if (!TextUtils.isEmpty(mUserCode)) {
            options.put("creatBy",mUserCode);
        }
        if (!TextUtils.isEmpty(mUserName)) {
            options.put("creatName",mUserName);
        }
        if (!TextUtils.isEmpty(orderCode)) {
            options.put("invalidCode",orderCode);
        }
        if (!TextUtils.isEmpty(mInvalidName)) {
            options.put("invalidName",mInvalidName);
        }
        if (!TextUtils.isEmpty(mInvalidType)) {
            options.put("invalidType",mInvalidType);
        }
        if (!TextUtils.isEmpty(reason)) {
            options.put("invalidReason",reason);
        }

        Gson gson =new Gson() ;
        RequestBody body= RequestBody.create(MediaType.parse("application/json"), gson.toJson(options));
        return getService().deleteOrder(body);
    }


    /**
     * 添加新的设备规格
     * @param paramMap
     * @return
     */
    public Observable<JsonResponse<AddDevFreight>> addPrice(@NonNull HashMap<String, Object> paramMap) {

        // Serialized with the injected mGson. The typed JsonResponse<AddDevFreight> is returned
        // without any RxUtil mapping, so callers unwrap it themselves.
        RequestBody body= RequestBody.create(MediaType.parse("application/json"),
                mGson.toJson(paramMap));
        return getService().addPrice(body);
    }

    /**
     * 选择处理的设备需求
     * @return 处理的状态列表
     */
    public Observable<List<HandlerDeviceModel>>  selectHandlerDev(String devEnterCode, int status, String value) {
        // devEnterCode is sent under the key addDevTypeId and value under searchKey; both are put
        // into the map even when null.
        HashMap<String,Object> paramMap=new HashMap<>() ;
        paramMap.put("addDevTypeId",devEnterCode) ;
        paramMap.put("searchKey",value);
        RequestBody body= RequestBody.create(MediaType.parse("application/json"),
                mGson.toJson(paramMap));
        // A status of 1 picks the handled-list endpoint, and any other value, such as 0 or 2,
        // picks the unhandled one. Both paths map through transformerJsonErrCode rather than
        // transformerJsonResponse.
        if (status == 1) {
            return getService().selectHandlerDev(body).map(RxUtil.transformerJsonErrCode());

        } else {
            return getService().selectUnHandlerDev(body).map(RxUtil.transformerJsonErrCode());
        }

    }

    /**
     * 保存进场需求选择
     * @param paramsMap 需求id
     * @return 处理的状态列表
     */
    public Observable<JsonResponse> saveSelectHandlerDevice(HashMap<String,Object> paramsMap) {
        // The map is sent as-is; its content is built entirely by the caller.
        Gson gson =new Gson() ;
        RequestBody body= RequestBody.create(MediaType.parse("application/json"), gson
                .toJson(paramsMap));

        return getService().saveSelectHandlerDevice(body);

    }
}
