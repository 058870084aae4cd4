/*
 * Turns screen-level arguments into RepairApi calls: each method fetches the Retrofit service with
 * getService() and returns its Observable, so nothing is sent until a caller subscribes. Lookups
 * pass their codes straight through, writes turn a DTO or a HashMap of named fields into a
 * RequestBody with toRequestBody, and only the list call unwraps JsonResponse into its payload.
 */
package com.torrilin.torrilin.repair.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.common.operator.ButtonOperator;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.repair.dto.ChangeCheckContent;
import com.torrilin.torrilin.repair.dto.ChangeContent;
import com.torrilin.torrilin.repair.dto.ChangeMachineDetail;
import com.torrilin.torrilin.repair.dto.RepairChangeOrder;
import com.torrilin.torrilin.repair.dto.RepairChangeOrderDetail;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

public class RepairModel extends BaseModel<RepairApi, RepairModel> {

    private boolean MOCK_ENABLE = false;

    public RepairModel(@NonNull Context context,
                     @NonNull OkHttpClient httpClient,
                     @NonNull GsonConverterFactory gsonConverterFactory) {
        super(context, httpClient, gsonConverterFactory);
    }

    @Override
    protected Class<RepairApi> getServiceClass() {
        if (MOCK_ENABLE) {
        }
        return RepairApi.class;
    }

    /**
     * 显示维修换机单列表
     */
    public Observable<CursorPage<List<RepairChangeOrder>>> listRepairSwitch(Integer status, String searchKey, Integer pageNo) {
        // A raw HashMap lets Integer values reach a Map<String, String> parameter; Retrofit turns
        // each value into a string with toString. Example: status null, searchKey "abc", pageNo 2
        // sends searchKey=abc, pageNo=2, pageSize=10.
        HashMap options = new HashMap<>();
        // Null arguments are skipped, so an absent filter is never sent.
        if (status != null) options.put("status", status);
        if (searchKey != null) options.put("searchKey", searchKey);
        if (pageNo != null) {
            options.put("pageNo", pageNo);
            // Page size is fixed at 10 and sent only when a page is asked for; without pageNo
            // neither paging key is sent.
            options.put("pageSize", 10);
        }
        // transformerJsonResponse maps the JsonResponse wrapper to the bare CursorPage, unlike the
        // other methods, which hand the wrapper to the caller.
        return getService().listRepairSwitch(options).map(RxUtil.transformerJsonResponse());
    }
    /**
     * 显示维修换机单详情
     */
    public Observable<JsonResponse<RepairChangeOrderDetail>> repairSwitchDetail(String changeCode) {
        return getService().repairSwitchDetail(changeCode);
    }

    /**
     * 换机登记时需要显示原机的检查项
     * */
    public Observable<JsonResponse<List<ChangeCheckContent>>> initRepairSwitchMachine(String changeCheckCode) {
        return getService().initRepairSwtichMachine(changeCheckCode);
    }

    /**
     * 显示换机登记
     * */
    public Observable<JsonResponse<ChangeMachineDetail>> repairSwitchMachineDetail(String changeCheckCode) {
        return getService().repairSwitchMachineDetail(changeCheckCode);
    }
    /**
     * 添加维修换机单
     */
    public Observable<JsonResponse> repairSwitchAdd(ChangeContent content) {
        // The whole ChangeContent goes through toRequestBody; add and update send the same DTO
        // type to different endpoints.
        RequestBody body = toRequestBody(content);
        return getService().repairSwitchAdd(body);
    }

    /**
     * 修改维修换机单的基本信息
     */
    public Observable<JsonResponse> repairSwitchUpdate(ChangeContent content) {
        RequestBody body = toRequestBody(content);
        return getService().repairSwitchUpdate(body);
    }


    /**
     * 维修换机登记
     */
    public Observable<JsonResponse> repairSwitchMachine(ChangeMachineDetail changeMachine) {
        RequestBody body = toRequestBody(changeMachine);
        return getService().repairSwitchMachine(body);
    }
    /**
     * 换机处理中进行换机
     * */
    public Observable<JsonResponse> repairSwitchDeal(String repairCode,String changeCode,String oldCheckStatus,
                                                     String newCheckStatus,List<String> fileUrls,String remark){
        // Null arguments are still put into the map; how they appear in the body depends on
        // toRequestBody.
        HashMap<String, Object> options = new HashMap<>();
        options.put("repairCode", repairCode);
        options.put("changeCode", changeCode);
        options.put("oldCheckStatus", oldCheckStatus);
        options.put("newCheckStatus", newCheckStatus);
        // fileUrls goes out under the key filePaths.
        options.put("filePaths", fileUrls);
        options.put("remark", remark);
        RequestBody body = toRequestBody(options);
        return getService().repairSwitchDeal(body);
    }
    /**
     * 作废单据
     */
    public Observable<JsonResponse> repairSwitchCancel(String invalidCode,String invalidName, String invalidReason, String invalidType){
        // Body keys match the parameter names one to one.
        HashMap<String, Object> options = new HashMap<>();
        options.put("invalidCode", invalidCode);
        options.put("invalidName", invalidName);
        options.put("invalidReason", invalidReason);
        options.put("invalidType", invalidType);
        RequestBody body = toRequestBody(options);
        return getService().repairSwitchCancel(body);
    }
    //================================按钮权限=============================================
    /**
     * 获取按钮权限
     * @param entrance 入口标识
     * @param bizType String 业务标识
     * @param bizNo String 业务编号
     * @return 按钮权限
     * @see Observable
     */
    public Observable<JsonResponse<List<ButtonOperator>>> getButtonPermission( String entrance, String bizType,String bizNo){
        // Passes through to getButtonPerssion and keeps the raw JsonResponse; null arguments are
        // left out of the query.
        return getService().getButtonPerssion(entrance,bizType,bizNo);
    }
}
