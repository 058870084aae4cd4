/*
 * Declares the Retrofit endpoints for device entry orders: listing and fetching orders, loading
 * demands, matching devices to demands, creating, resubmitting, dealing, accepting, assigning and
 * deleting, freight pricing, the transfer-review check, handheld load and unload device selection,
 * and warehouse user lists. Most paths sit under /api-ser; addPrice goes to /api-oms and
 * saveSelectHandlerDevice to /api-tms. Several methods are overloads that hit one path with either
 * fixed parameters or a free query map.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.common.operator.ButtonOperator;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.AddDevFreight;
import com.torrilin.torrilin.entity.element.DevEnter;
import com.torrilin.torrilin.entity.element.DevEnterDemand;
import com.torrilin.torrilin.entity.element.DevEnterMatchInfo;
import com.torrilin.torrilin.entity.element.SerUser;
import com.torrilin.torrilin.ui.devices.HandlerDeviceModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DevEnterApi {

    /**
     * query is one string parameter, and the integer map adds the rest, such as paging. A null
     * query is omitted, but a null map value makes Retrofit throw.
     */
    @GET("/api-ser/api/ser/enter/serDevEnterList")
    Observable<JsonResponse<CursorPage<List<DevEnter>>>> getDevEnterList(@Query("query") String query, @QueryMap Map<String, Integer> params);

    /**
     * Loads the demands for an order; the overload below adds a source type on the same path.
     */
    @GET("/api-ser/api/ser/enter/initAddEnterDemand")
    Observable<JsonResponse<List<DevEnterDemand>>> getEnterList(@Query("orderCode") String orderCode);

    @GET("/api-ser/api/ser/enter/serDevEnterByCode")
    Observable<JsonResponse<DevEnter>> getDevEnterByCode(@Query("devEnterCode") String devEnterCode);

    /**
     * Same path as the one-argument getEnterList. A null soureType gives the identical request,
     * because Retrofit omits null query values.
     */
    @GET("/api-ser/api/ser/enter/initAddEnterDemand")
    Observable<JsonResponse<List<DevEnterDemand>>> getEnterList(@Query("orderCode") String orderCode, @Query("soureType") String soureType);

    /**
     * Loads one match record by its match code.
     */
    @GET("/api-ser/api/ser/enter/initEnterMatchDev")
    Observable<JsonResponse<DevEnterMatchInfo>> initEnterMatchDev(@Query("devEnterMatchCode") String devEnterMatchCode);

    /**
     * Fixed-key form of the map overload below; both hit the same path.
     */
    @GET("/api-ser/api/ser/enter/selectEnterMatchDev")
    Observable<JsonResponse<List<DevEnterMatchInfo>>> selectEnterMatchDev(@Query("devEnterDemandCode") String devEnterDemandCode);

    @GET("/api-ser/api/ser/enter/selectEnterMatchDev")
    Observable<JsonResponse<List<DevEnterMatchInfo>>> selectEnterMatchDev(@QueryMap Map<String, String> params);

    /**
     * All three arguments are form fields, and any null one is left out. The reply is the
     * resulting match list.
     */
    @FormUrlEncoded
    @POST("/api-ser/api/ser/enter/addEnterMatchDev")
    Observable<JsonResponse<List<DevEnterMatchInfo>>> addEnterMatchDev(@Field("devEnterCode") String devEnterCode, @Field("devEnterDemandCode") String devEnterDemandCode, @Field("devCode") String devCode);

    /**
     * Posts the caller's JSON body to create the order; the reply carries no typed payload.
     */
    @POST("/api-ser/api/ser/enter/createDevEnter")
    Observable<JsonResponse> createDevEnter(@Body RequestBody body);

    /**
     * Form-encodes the map; a null key or value throws before sending.
     */
    @FormUrlEncoded
    @POST("/api-ser/api/ser/enter/enterDeal")
    Observable<JsonResponse> enterDeal(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api-ser/api/ser/enter/delMatch")
    Observable<JsonResponse> delMatch(@FieldMap Map<String, String> map);

    /**
     * Resubmits an entry order from a caller-built body.
     */
    @POST("/api-ser/api/ser/enter/updateDevReEnter")
    Observable<JsonResponse> updateDevReEnter(@Body RequestBody body);

    /**
     * The only method here on the /api-oms service; it returns the priced freight as
     * AddDevFreight.
     */
    @POST("/api-oms/api/order/addPrice")
    Observable<JsonResponse<AddDevFreight>> addPrice(@Body RequestBody body);

    @POST("/api-ser/api/ser/enter/delDevEnter")
    Observable<JsonResponse> deleteOrder(@Body RequestBody body);

    /**
     * Assignment sends the order code plus the assignee's code and name as form fields.
     */
    @FormUrlEncoded
    @POST("/api-ser/api/ser/enter/enterAssign")
    Observable<JsonResponse> enterAssign(@Field("devEnterCode") String devEnterCode, @Field("assignCode") String assignCode, @Field("assignName") String assignName);

    /**
     * Same permission path as CommonApi.getButtonPerssion, but entrance and bizType are primitive
     * ints and always sent as decimal text. For example, (1, 3, "X") sends
     * entrance=1&bizType=3&bizNo=X.
     */
    @GET("/api-ser/api/ser/buttonPermission/get")
    Observable<JsonResponse<List<ButtonOperator>>> get(@Query("entrance") int entrance, @Query("bizType") int bizType, @Query("bizNo") String bizNo);

    Observable<JsonCallback> omsOrderDevAppendDelete(@Part("serDevEnter") RequestBody body);

    /**
     * 查询用户是否需要调拨审核
     *
     * @param demandType
     * @param demandRelationCode
     * @return
     */
    @GET("/api-ser/api/v1/transportdemand/queryDemandChecker")
    Observable<JsonResponse> queryDemandChecker(@Query("demandType") int demandType, @Query("demandRelationCode") String demandRelationCode);

    /**
     * 获取手持机设备型号列表
     *
     * @param body
     * @return
     */
    @POST("/api-ser/api/v1/truckTransport/selectLoadDevices")
    Observable<JsonResponse<List<HandlerDeviceModel>>> selectHandlerDev(@Body RequestBody body);

    /**
     * 获取手持机设备型号列表
     *
     * @param body
     * @return
     */
    @POST("/api-ser/api/v1/truckTransport/selectunLoadDevices")
    Observable<JsonResponse<List<HandlerDeviceModel>>> selectUnHandlerDev(@Body RequestBody body);

    /**
     * 提交手持机设备列表
     *
     * @param body
     * @return
     */
    @POST("/api-tms/api/v1/truckTransport/saveSelectedDevices")
    Observable<JsonResponse> saveSelectHandlerDevice(@Body RequestBody body);

    /**
     * Warehouse users filtered entirely by the map.
     */
    @GET("/api-ser/api/ser/store/serWarehouseUserList")
    Observable<JsonResponse<List<SerUser>>> serStoreUserList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api-ser/api/ser/enter/enterAccept")
    Observable<JsonResponse> accept(@FieldMap Map<String, String> map);

    /**
     * Posts a JSON body to a different path from addEnterMatchDev, which sends form fields.
     */
    @POST("/api-ser/api/ser/enter/enterMatchDev")
    Observable<JsonResponse> enterMatchDev(@Body RequestBody body);
}
