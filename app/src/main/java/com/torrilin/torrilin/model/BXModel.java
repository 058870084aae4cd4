/*
 * Wraps the BXApi service for repair requests: paged lists, creation, reassignment, phone and
 * repair completion with their edits, acceptance, and several detail lookups. Query calls build a
 * parameter map or pass codes straight through, then map the result with
 * RxUtil.transformerJsonErrCode into the declared payload type. Submission calls serialize the
 * caller's HashMap with a fresh Gson into an application/json body and return the unmapped
 * JsonResponse. accept is the one write that sends a flat String map instead of a JSON body, and
 * it fills defaults so the request always carries status and comment.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.BXApi;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.BXBean;
import com.torrilin.torrilin.entity.element.BXPhoneResult;
import com.torrilin.torrilin.entity.element.BXWXResult;
import com.torrilin.torrilin.entity.element.PendingDeviceItem;
import com.torrilin.torrilin.entity.element.RepairChangeResult;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

public class BXModel extends BaseModel<BXApi, BXModel> {
    public BXModel(@NonNull Context context, @NonNull OkHttpClient httpClient,
                   @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    @Override
    protected Class<BXApi> getServiceClass() {
        return BXApi.class;
    }

    /**
     * 报修列表
     *
     * @param pageNo
     * @return
     */
    public Observable<CursorPage<List<BXBean>>> getBXList(
            @NonNull int pageNo,
            @NonNull Integer status) {
        // pageSize is pinned to 10 and status is included only when non-null, so (2, 0) sends
        // {pageNo=2, pageSize=10, status=0}.
        Map<String, Object> options = new HashMap<>();
        options.put("pageNo", pageNo);
        options.put("pageSize", 10);
        if (status != null) {
            options.put("status", status);
        }
        return getService().getBXList(options).map(RxUtil.transformerJsonErrCode());
    }

    /**
     * 报修列表
     *
     * @param pageNo
     * @return
     */
    public Observable<CursorPage<List<BXBean>>> getBXList(
            @NonNull int pageNo,
            @NonNull Integer status,
            String key) {
        Map<String, Object> options = new HashMap<>();
        options.put("pageNo", pageNo);
        options.put("pageSize", 10);
        if (status != null) {
            options.put("status", status);
        }
        // searchKey is skipped for null or empty text, so an empty key produces the same query as
        // the two-argument form.
        if (!TextUtils.isEmpty(key)) {
            options.put("searchKey", key);
        }
        return getService().getBXList(options).map(RxUtil.transformerJsonErrCode());
    }

    /**
     * 创建报修申请
     *
     * @param paramMap 报修申请信息
     */
    public Observable<JsonResponse> create(@NonNull HashMap<String, Object> paramMap) {
        Gson json = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toJson(paramMap));
        return getService().create(body);
    }

//----------------------- 转派 -----------------------------------

    public Observable<JsonResponse> assign(@NonNull HashMap<String, Object> paramMap) {
        // Builds the body the same way as create but posts to the assign endpoint. The map's
        // contents are passed through without checks.
        Gson json = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toJson(paramMap));
        return getService().assign(body);
    }

//------电话完成--------

    /**
     * 提交电话完成
     *
     * @param paramMap
     * @return
     */
    public Observable<JsonResponse> phoneComplete(@NonNull HashMap<String, Object> paramMap) {
        // Phone completion and its edit differ only in endpoint. Both send the whole map as JSON
        // and return the raw response.
        Gson json = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toJson(paramMap));

        return getService().phoneComplete(body);

    }

    /**
     * 修改电话完成
     *
     * @param paramMap
     * @return
     */
    public Observable<JsonResponse> phoneCompleteUpdate(@NonNull HashMap<String, Object> paramMap) {
        Gson json = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toJson(paramMap));

        return getService().phoneCompleteUpdate(body);

    }


    /**
     * 报修详情
     *
     * @param repairCode 报修单编号
     * @return
     */
    public Observable<BXBean> detail(String repairCode) {
        return getService().detail(repairCode).map(RxUtil.transformerJsonErrCode());
    }

    /**
     * 是否接受报修
     *
     * @param devCode
     * @param status  0-是，1-否
     * @param reason  不接受理由
     * @return
     */
    public Observable<JsonResponse> accept(String devCode, int status, String reason) {
        // Builds string form values. repairCode is left out when devCode is null or empty, status
        // is always sent as text, and comment falls back to a single space. For example,
        // accept("R1", 0, null) sends {repairCode=R1, status=0, comment=" "}.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(devCode)) {
            options.put("repairCode", devCode);
        }
        options.put("status", "" + status);
        if (!TextUtils.isEmpty(reason)) {
            options.put("comment", reason);
        } else {
            // A blank reason becomes " " rather than being dropped, so every accept request
            // carries the comment key.
            options.put("comment", " ");
        }

        return getService().accept(options);
    }

    /**
     * 提交维修完成
     *
     * @param paramMap
     * @return
     */
    public Observable<JsonResponse> wxComplete(HashMap<String, Object> paramMap) {
        // Sends the full map as JSON to the repair-complete endpoint and returns the raw response;
        // wxCompleteUpdate below does the same against its own endpoint.
        Gson json = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toJson(paramMap));

        return getService().wxComplete(body);
    }


    /**
     * 修改维修完成
     *
     * @param paramMap
     * @return
     */
    public Observable<JsonResponse> wxCompleteUpdate(HashMap<String, Object> paramMap) {
        Gson json = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toJson(paramMap));

        return getService().wxCompleteUpdate(body);

    }

    //获取待客户取回设备列表
    public Observable<CursorPage<List<PendingDeviceItem>>> factorySearch(String key, String code, int pageNo) {
        // Calls the service's pendingSearch with key, code and pageNo as given and a page size of
        // 10 as the fourth argument.
        return getService().pendingSearch(key, code, pageNo, 10).map(RxUtil.transformerJsonErrCode());
    }

    //电话完成详情
    public Observable<BXPhoneResult> phoneCompleteDetail(String repairCode) {
        return getService().phoneCompleteDetail(repairCode).map(RxUtil.transformerJsonErrCode());
    }

    //维修完成详情
    public Observable<BXWXResult> wxCompleteDetail(String repairCode) {
        return getService().wxCompleteDetail(repairCode).map(RxUtil.transformerJsonErrCode());
    }

    /**
     * Looks up a repair change by its code and maps the result the same way as the other detail
     * calls.
     */
    public Observable<RepairChangeResult> changeDetail(String repairChangeCode) {
        return getService().changeDetail(repairChangeCode).map(RxUtil.transformerJsonErrCode());
    }
}
