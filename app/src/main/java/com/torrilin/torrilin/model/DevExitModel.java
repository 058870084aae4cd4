/*
 * Wraps the device-exit endpoints of DevExitApi as RxJava Observables, using exit keys such as
 * devExitCode and devExitDemandCode. Requests are built as a JSON RequestBody, a string map or
 * plain arguments, then sent through getService(). Reads are mapped through
 * RxUtil.transformerJsonResponse into their declared types. The only shared state is the injected
 * mGson, which serializes every JSON body except deleteOrder's.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.DevExitApi;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.DevExit;
import com.torrilin.torrilin.entity.element.DevExitDemand;
import com.torrilin.torrilin.entity.element.DevExitMatchInfo;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

public class DevExitModel extends BaseModel<DevExitApi, DevExitModel> {
    private final static String TAG = DevExitModel.class.getSimpleName();

    private Gson mGson;


    public DevExitModel(@NonNull Context context,
                        @NonNull OkHttpClient okHttpClient,
                        @NonNull GsonConverterFactory gsonConverterFactory,
                        @NonNull Gson gson) {
        super(context, okHttpClient, gsonConverterFactory);
        this.mGson=gson ;
    }

    @Override
    protected Class<DevExitApi> getServiceClass() {
        // Names the API interface, matching the DevExitApi type parameter, that each getService()
        // call here goes to.
        return DevExitApi.class;
    }

    /**
     * 设备出场需求
     * @param pageNo
     * @param code
     * @return
     */
    public Observable<CursorPage<List<DevExit>>> getDevExitList(@NonNull int pageNo,
                                                                String code ) {
        Log.d(TAG, "enter getDevExitList method");
        // Page size is fixed at 10; for example, pageNo 1 sends pageNo=1 and pageSize=10, with
        // code passed as a separate argument.
        Map<String, Integer> paramMap = new HashMap<String, Integer>();
        paramMap.put("pageNo", pageNo);
        paramMap.put("pageSize", 10);
        return getService().getDevExitList(code,paramMap)
                .map(RxUtil.transformerJsonResponse());
    }

    /**
     * 设备出场需求
     * @param paramMap
     * @return
     */
    public Observable<JsonResponse> createDevExit(@NonNull HashMap<String, Object> paramMap) {

        // The caller's map becomes the whole JSON object; no keys are added or checked.
        RequestBody body= RequestBody.create(MediaType.parse("application/json"), mGson.toJson(paramMap));

        return getService().createDevExit(body);
    }


    /**
     * 设备再次出场需求
     * @param paramMap
     * @return
     */
    public Observable<JsonResponse> updateDevReExit(@NonNull HashMap<String, Object> paramMap) {
        // Built the same way as createDevExit's body, but sent to the re-exit endpoint.
        RequestBody body= RequestBody.create(MediaType.parse("application/json"), mGson.toJson(paramMap));

        return getService().updateDevReExit(body);
    }


    /**
     * 根据设备出场编码，获取设备出场明细数据
     * @param devEnterCode
     * @return
     */
    public Observable<DevExit> getDevExitByCode(@NonNull String devEnterCode) {
        // Passed unchanged, and the reply is mapped into one DevExit.
        return getService().getDevExitByCode(devEnterCode)
                .map(RxUtil.transformerJsonResponse());
    }


    /**
     * 更新出场设备信息
     * @param paramMap
     * @return
     */
    public Observable<JsonResponse> serDevExitMatcUpdate(
            @NonNull HashMap<String, Object> paramMap) {
        // The caller's map is serialized with mGson and sent as-is; the raw JsonResponse is
        // returned.
        RequestBody body= RequestBody.create(MediaType.parse("application/json"), mGson.toJson(paramMap));

        return getService().serDevExitMatcUpdate(body);
    }

    /**
     * 查询设备出场匹配信息
     * @param exitDemandCode
     * @return
     */
    public Observable<List<DevExitDemand>> serDeviceMatchingList(
    @NonNull String exitDemandCode ) {
        return getService().serDeviceMatchingList(exitDemandCode)
                .map(RxUtil.transformerJsonResponse());
    }

    /**
     * 查询设备匹配信息
     * @param exitDemandCode
     * @param status
     * @return
     */
    public Observable<List<DevExitDemand>> serDeviceMatchingList(
            @NonNull String exitDemandCode , String status) {

        // The map form always carries devExitDemandCode. status goes under the key factory
        // whenever it is non-null, so an empty string is still sent.
        HashMap<String, String> options = new HashMap<>();
        options.put("devExitDemandCode",exitDemandCode);
        if (status!=null) {
            options.put("factory",status);
        }
        return getService().serDeviceMatchingList(options).map(RxUtil.transformerJsonResponse());
    }

    /**
     * 确认匹配
     * @return
     */
    public Observable<JsonResponse> accept(String devCode,int status,String reason) {

        // devExitCode is added only if non-empty, status only if positive, and comment always,
        // with a blank reason becoming a single space. For example, accept("X1", 0, "") sends
        // devExitCode=X1 and a one-space comment, with no status.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(devCode)) {
            options.put("devExitCode",devCode);
        }
        if (status>0) {
            options.put("status",""+status);
        }
        if (!TextUtils.isEmpty(reason)) {
            options.put("comment",reason);
        }else {
            options.put("comment"," ");
        }
        return getService().accept(options);
    }

    /**
     * 处理
     * @return
     */
    public Observable<JsonResponse> exitDeal(String devEnterCode,String fileId,String isToDay,String reason) {

        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(devEnterCode)) {
            // The argument named devEnterCode is sent under devExitCode, and fileId under fileid.
            // Each field is skipped when empty.
            options.put("devExitCode",devEnterCode);
        }
        if (!TextUtils.isEmpty(fileId)) {
            options.put("fileid",fileId);
        }
        if (!TextUtils.isEmpty(isToDay)) {
            options.put("isToDay",isToDay);
        }
        if (!TextUtils.isEmpty(reason)) {
            options.put("reason",reason);
        }
        return getService().exitDeal(options);
    }

    /**
     * 删除匹配
     * @return
     */
    public Observable<JsonResponse> serDevExitMatcDelete(String devExitCode,
            String devExitMatchCode) {

        // Either code is omitted when empty; with both empty, an empty map is still sent.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(devExitCode)) {
            options.put("devExitCode",devExitCode);
        }
        if (!TextUtils.isEmpty(devExitMatchCode)) {
            options.put("devExitMatchCode",devExitMatchCode);
        }
        return getService().serDevExitMatcDelete(options);
    }

    /**
     * 新增
     * @return
     */
    public Observable<List<DevExitMatchInfo>> serDevExitMatcAdd(
            @NonNull HashMap<String, Object> paramMap) {

        RequestBody body= RequestBody.create(MediaType.parse("application/json"), mGson.toJson(paramMap));

        // Unlike the other JSON writes here, the reply is mapped into a list of DevExitMatchInfo
        // instead of being returned raw.
        return getService().serDevExitMatcAdd(body).map(RxUtil.transformerJsonResponse());
    }

    /**
     * 作废
     * @return
     */
    public Observable<JsonResponse> deleteOrder(String mUserCode,String mUserName,String orderCode,String mInvalidName,String mInvalidType,String reason) {

        // Each non-empty argument adds one key. The map is serialized with a fresh default Gson
        // rather than mGson and sent as a JSON body.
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
}
