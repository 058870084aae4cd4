/*
 * Declares the Retrofit endpoints shared across screens: the home-page notification flag,
 * nearby-vehicle lookup, workflow button permissions, cancelling several service documents, stock
 * device search, and the entry and exit e-contract steps (list signers, preview a contract, send
 * the signing SMS). Each method returns an RxJava Observable, and the request goes out when that
 * Observable is subscribed. Every path begins with a slash, so Retrofit resolves it against the
 * host of the base URL and replaces any path the base URL carries. The enter and exit contract
 * methods differ only in path and in the code parameter name (devEnterCode versus devExitCode).
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.entity.JsonResponse;
import com.solmeren.map.data.FindCarDevice;
import com.torrilin.torrilin.common.operator.ButtonOperator;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.StoreDeviceItem;
import com.torrilin.torrilin.model.ElectronModel;
import com.torrilin.torrilin.model.SignPerson;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation of this interface at runtime from the annotations, so the
 * path strings and parameter names here are the whole request contract.
 */
public interface CommonApi {

    /**
     * 获取首页消息提醒标记
     */
    @GET("/api-msc/api/v1/notify/getIndexNotifyFlag")
    Observable<JsonResponse<Boolean>> getMessageNotifyFlag();

    /**
     * 获取查车信息
     *
     * @param params
     * @return
     */
    @GET("/api-iot/api/iot/gps/listCarNearBy")
    Observable<JsonResponse<FindCarDevice>> listCarNearBy(@QueryMap Map<String, Object> params);

    /**
     * 获取工作流按钮权限列表
     *
     * @param bizType
     * @param bizNo
     * @return
     */
    @GET("/api-ser/api/ser/buttonPermission/get")
    Observable<JsonResponse<List<ButtonOperator>>> getButtonPerssion(
            @Query("entrance") String body, @Query("bizType") String bizType, @Query("bizNo") String bizNo);

    /**
     * Posts the caller's RequestBody unchanged to the workflow service; its JSON shape is decided
     * where the body is built. The raw JsonResponse carries no typed payload.
     */
    @POST("/api-wfe/api/proc/withdrawAuditInst")
    Observable<JsonResponse> undo(@Body RequestBody body);

    /**
     * Cancels a claim. Like the other cancel methods below, it forwards whatever RequestBody the
     * caller builds and reports only the untyped response envelope.
     */
    @POST("/api-ser/api/ser/claim/claimCancel")
    Observable<JsonResponse> invalidClaim(@Body RequestBody body);

    /**
     * Repair cancel; same calling pattern as invalidClaim, on a different path.
     */
    @POST("/api-ser/api/ser/repair/repairCancel")
    Observable<JsonResponse> invalidBX(@Body RequestBody body);

    /**
     * Sales-stop cancel, posted under the repair path.
     */
    @POST("/api-ser/api/ser/repair/salesStop/salasStopCancel")
    Observable<JsonResponse> invalidSALEBT(@Body RequestBody body);

    /**
     * Service-stop cancel; like the method above, it sits under the repair path.
     */
    @POST("/api-ser/api/ser/repair/serviceStop/repairStopCancel")
    Observable<JsonResponse> invalidBT(@Body RequestBody body);

    /**
     * 作废维修变更单（与 RepairApi.repairSwitchCancel 同一接口）
     */
    @POST("/api-ser/api/ser/repair/repairSwitch/repairSwitchCancel")
    Observable<JsonResponse> invalidRepairChange(@Body RequestBody body);

    /**
     * pageNo and pageSize are primitive ints, so both are always sent. For example, devCode "X",
     * page 1 and size 20 give ?devCode=X&pageNo=1&pageSize=20. A null devCode is dropped from the
     * query, but the paging pair still goes out. The reply wraps the device list in a CursorPage.
     */
    @GET("/api-ser/api/cargo/list/all/cargoAndOrderDetail")
    Observable<JsonResponse<CursorPage<List<StoreDeviceItem>>>> storeDeviceSearch(@Query("devCode") String devCode, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 查询签约联系人
     *
     * @param contractCode
     * @return
     */
    @GET("/api-ser/api/ser/enter/listSignPerson")
    Observable<JsonResponse<List<SignPerson>>> listSignPerson(@Query("devEnterCode") String contractCode);

    /**
     * 查询签约联系人
     *
     * @param contractCode
     * @return
     */
    @GET("/api-ser/api/ser/exit/listSignPerson")
    Observable<JsonResponse<List<SignPerson>>> listExitSignPerson(@Query("devExitCode") String contractCode);

    /**
     * 预览电子合同
     *
     * @param contractCode
     * @return
     */
    @GET("/api-ser/api/ser/exit/previewContract")
    Observable<JsonResponse<ElectronModel>> previewExitContract(@Query("contractId") String contractCode);

    /**
     * 发送短信
     *
     * @param contractCode
     * @param contractId
     * @param mobile
     * @param locationInfo
     * @return
     */
    @GET("/api-ser/api/ser/enter/sendSignMessage")
    Observable<JsonResponse> sendEnterSignMessage(@Query("devEnterCode") String contractCode, @Query("contractId") String contractId, @Query("signPersonMobile") String mobile, @Query("locationAddress") String locationInfo);

    /**
     * 发送短信
     *
     * @param contractCode
     * @param contractId
     * @param mobile
     * @param locationInfo
     * @return
     */
    @GET("/api-ser/api/ser/exit/sendSignMessage")
    Observable<JsonResponse> sendExitSignMessage(@Query("devExitCode") String contractCode, @Query("contractId") String contractId, @Query("signPersonMobile") String mobile, @Query("locationAddress") String locationInfo);

    /**
     * 预览电子合同
     *
     * @param contractCode
     * @return
     */
    @GET("/api-ser/api/ser/enter/previewContract")
    Observable<JsonResponse<ElectronModel>> previewContract(@Query("contractId") String contractCode);
}
