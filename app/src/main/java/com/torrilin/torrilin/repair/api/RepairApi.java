/*
 * Declares the Retrofit endpoints for repair switch orders and button permissions, each returning
 * an RxJava Observable that sends its request when subscribed. Reads use GET with query parameters
 * and yield typed JsonResponse payloads; writes use POST with a prebuilt RequestBody and yield an
 * untyped JsonResponse. Every path starts with a slash, so it replaces any path part of the
 * client's base URL.
 */
package com.torrilin.torrilin.repair.api;

import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.common.operator.ButtonOperator;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.repair.dto.ChangeCheckContent;
import com.torrilin.torrilin.repair.dto.ChangeMachineDetail;
import com.torrilin.torrilin.repair.dto.RepairChangeOrder;
import com.torrilin.torrilin.repair.dto.RepairChangeOrderDetail;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RepairApi {
    /**
     * Repeats the prefix written into each path below; annotation values are literals and do not
     * read it.
     */
    String SERVER_URL = "/api-ser";

    /**
     * 按钮权限
     * @param entrance String
     * @param bizType String
     * @param bizNo String
     * @see ButtonOperator
     */
    @GET("/api-ser/api/ser/buttonPermission/get")
    Observable<JsonResponse<List<ButtonOperator>>> getButtonPerssion(@Query("entrance") String entrance,@Query("bizType") String bizType,@Query("bizNo") String bizNo);

    /**
     * 显示维修换机单列表
     */
    @GET("/api-ser/api/ser/repair/repairSwitch/repairSwitchList")
    Observable<JsonResponse<CursorPage<List<RepairChangeOrder>>>> listRepairSwitch(@QueryMap Map<String, String> options);
    /**
     * 显示维修换机单详情
     */
    @GET("/api-ser/api/ser/repair/repairSwitch/repairSwitchDetail")
    Observable<JsonResponse<RepairChangeOrderDetail>> repairSwitchDetail(@Query("changeCode") String changeCode);
    /**
     * 换机登记时需要显示原机的检查项
     * */
    @GET("/api-ser/api/ser/repair/repairSwitch/initRepairSwitchMachine")
    Observable<JsonResponse<List<ChangeCheckContent>>> initRepairSwtichMachine(@Query("changeCheckCode") String changeCheckCode);
    /**
     * 显示换机登记详情
     * */
    @GET("/api-ser/api/ser/repair/repairSwitch/repairSwitchMachineDetail")
    Observable<JsonResponse<ChangeMachineDetail>> repairSwitchMachineDetail(@Query("changeCheckCode") String changeCheckCode);
    /**
     * 添加维修换机单
     */
    @POST("/api-ser/api/ser/repair/repairSwitch/repairSwitchAdd")
    Observable<JsonResponse> repairSwitchAdd(@Body RequestBody body);

    /**
     * 修改维修换机单的基本信息
     */
    @POST("/api-ser/api/ser/repair/repairSwitch/repairSwitchUpdate")
    Observable<JsonResponse> repairSwitchUpdate(@Body RequestBody body);

    /**
     * 维修换机登记
     */
    @POST("/api-ser/api/ser/repair/repairSwitch/repairSwitchMachine")
    Observable<JsonResponse> repairSwitchMachine(@Body RequestBody body);
    /**
     * 处理中状态
     * */
    @POST("/api-ser/api/ser/repair/repairSwitch/repairSwitchDeal")
    Observable<JsonResponse> repairSwitchDeal(@Body RequestBody body);
    /**
     * 作废单据
     */
    @POST("/api-ser/api/ser/repair/repairSwitch/repairSwitchCancel")
    Observable<JsonResponse> repairSwitchCancel(@Body RequestBody body);




}
