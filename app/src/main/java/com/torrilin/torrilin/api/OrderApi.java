/*
 * Declares the Retrofit endpoints behind orders: lists and details, creation, dispatch and
 * updates, signing, device demand and additions, contract delay and repair, pricing, workflow
 * logs, button permissions and cargo lookups. Paths span several service prefixes. Each path
 * starts with a slash, so Retrofit resolves it from the host root of the base URL. Replies are
 * typed as JsonResponse or JsonCallback, some with a payload type and some raw. Query values go
 * out under the annotation's key, which often differs from the Java parameter name.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.common.operator.ButtonOperator;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.DevicePriceInfo;
import com.torrilin.torrilin.entity.element.City;
import com.torrilin.torrilin.entity.element.ContractFill;
import com.torrilin.torrilin.entity.element.ContractFillDelay;
import com.torrilin.torrilin.entity.element.CreditEntUser;
import com.torrilin.torrilin.entity.element.DevEnterExitDetail;
import com.torrilin.torrilin.entity.element.DictionaryItem;
import com.torrilin.torrilin.entity.element.Order;
import com.torrilin.torrilin.entity.element.OrderDev;
import com.torrilin.torrilin.entity.element.OrderDevAppendAduit;
import com.torrilin.torrilin.entity.element.OrderDevChangeAduit;
import com.torrilin.torrilin.entity.element.OrderSign;
import com.torrilin.torrilin.entity.element.ProcInstTaskNodeHistory;
import com.torrilin.torrilin.entity.element.SerDevCargo;
import com.torrilin.torrilin.entity.element.SerDevCargoDetail;
import com.torrilin.torrilin.entity.element.SerUser;
import com.torrilin.torrilin.entity.element.UpdateLog;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OrderApi {
  /**
   * The caller's code is sent under the query key bizNo, and a null value drops the parameter from
   * the URL.
   */
  @GET("/api-wfe/api/proc/selectLog")
  Observable<JsonResponse<List<ProcInstTaskNodeHistory>>> selectLog(@Query("bizNo") String bizCode);

  /**
   * Sent as delayCode, whatever the Java parameter is called.
   */
  @GET("/api-oms/api/contract/delay/detail")
  Observable<JsonResponse<ContractFillDelay>> applyDelayDetail(@Query("delayCode") String applyDelayCode);

  @GET("/api-vip/sysDictList")
  Observable<JsonCallback<List<DictionaryItem>>> getDictionaryList(@Query("type") String type);

  /**
   * Each map entry becomes a query parameter, with its value turned into a string; a null key or
   * value makes Retrofit fail the request instead of sending it.
   */
  @GET("/api-oms/api/order/list")
  Observable<JsonCallback<CursorPage<List<Order>>>> getOrderList(@QueryMap Map<String, Object> filter);

  @GET("/api-oms/api/orderdev/devHis")
  Observable<JsonCallback<List<UpdateLog>>> devHis(@Query("orderCode") String orderCode);

  /**
   * The RequestBody is sent unchanged, so the caller chooses the content type and serialises the
   * order itself.
   */
  @POST("/api-oms/api/order/create")
  Observable<JsonCallback> addOrder(@Body RequestBody requestBody);

  @POST("/api-oms/api/order/orderDispatch")
  Observable<JsonCallback> dispatchOrder(@Body RequestBody requestBody);

  /**
   * Posts a body to the same order/delete path that delete below calls with GET and an orderCode
   * query, so the two differ in HTTP method and in how the code is passed.
   */
  @POST("/api-oms/api/order/delete")
  Observable<JsonResponse> invalidOrder(@Body RequestBody requestBody);

  @GET("/api-oms/api/order/detailByUserInfo")
  Observable<JsonResponse<Order>> detail(@Query("orderCode") String orderCode);

  @GET("/api-oms/api/orderdev/devDemandList")
  Observable<JsonResponse<Order>> getDevNeeds(@Query("orderCode") String orderCode);

  @GET("/api-oms/api/orderdev/omsOrderDevList")
  Observable<JsonCallback<CursorPage<List<OrderDev>>>> omsOrderDevList(@Query("orderCode") String orderCode);

  @GET("/api-oms/api/order/getOrderCodeByWfCode")
  Observable<JsonCallback> getOrderCodeByWfCode(@Query("orderWfCode") String orderWfCode);

  @GET("/api-oms/api/order/sign/get")
  Observable<JsonCallback<OrderSign>> getOrderSign(@Query("orderCode") String orderCode);

  /**
   * All four values are optional query keys, and any null one is left out of the URL; the reply is
   * a raw JsonCallback, so the price arrives untyped.
   */
  @GET("/api-oms/api/order/getPriceByTypeAndMeter")
  Observable<JsonCallback> getPriceByTypeAndMeter(@Query("meter") String meter, @Query("deviceType") String deviceType, @Query("cityCode") String cityCode, @Query("orderCode") String orderCode);

  @GET("/api-oms/api/order/delete")
  Observable<JsonCallback<String>> delete(@Query("orderCode") String orderCode);

  @POST("/api-oms/api/order/sign/save")
  Observable<JsonResponse> sign(@Body RequestBody body);

  @GET("/api-oms/api/order/orderFinish")
  Observable<JsonResponse> orderFinish(@Query("orderCode") String orderCode);

  @POST("/api-oms/api/orderdevappend/omsOrderDevAppendAdd")
  Observable<JsonCallback> omsOrderDevAppendAdd(@Body RequestBody requestBody);

  @GET("/api-oms/api/orderdevappend/omsOrderDevAppendAduitDetail")
  Observable<JsonCallback<OrderDevAppendAduit>> omsOrderDevAppendAduitDetail(@Query("orderCode") String orderCode, @Query("orderApprovalCode") String orderApprovalCode);

  /**
   * As a multipart request, the single orderDevCode part carries the given RequestBody with its
   * own content type, so callers must wrap the plain code string in a RequestBody first.
   */
  @Multipart
  @POST("/api-oms/api/orderdevappend/omsOrderDevAppendDelete")
  Observable<JsonCallback> omsOrderDevAppendDelete(@Part("orderDevCode") RequestBody orderDevCode);

  @POST("/api-oms/api/contract/saveApplyDelay")
  Observable<JsonResponse> saveApplyDelay(@Body RequestBody requestBody);

  @POST("/api-oms/api/contract/repair/save")
  Observable<JsonResponse> fillContract(@Body RequestBody body);

  @GET("/api-oms/api/contract/repair/detail")
  Observable<JsonResponse<ContractFill>> fillContractDetail(@Query("compensateCode") String compensateCode);

  @POST("/api-oms/api/orderdev/payTimeCountTimeOut")
  Observable<JsonResponse> payTimeCountTimeOut(@Body RequestBody body);

  @POST("/api-oms/api/orderchange/omsOrderChangeAdd")
  Observable<JsonCallback> omsOrderChangeAdd(@Body RequestBody body);

  @GET("/api-oms/api/orderchange/omsOrderDevChangeAduitDetail")
  Observable<JsonCallback<OrderDevChangeAduit>> omsOrderDevChangeAduitDetail(@Query("orderCode") String orderCode, @Query("orderApprovalCode") String orderApprovalCode);

  /**
   * The three query values entrance, bizType and bizNo identify the permission set; any null among
   * them is omitted rather than sent as empty.
   */
  @GET("/api-oms/api/buttonPermission/get")
  Observable<JsonResponse<List<ButtonOperator>>> getButtonPerssion(@Query("entrance") String entrance, @Query("bizType") String bizType, @Query("bizNo") String bizNo);

  @POST("/api-oms/api/oms/price/calculate")
  Observable<JsonResponse<DevicePriceInfo>> calculatePrice(@Body RequestBody body);

  @GET("/api-tpi/api/city/list")
  Observable<JsonResponse<List<City>>> getServerCity();

  @GET("/api-oms/api/order/getCreditBusinessPolicyPicUrl")
  Observable<JsonResponse<String>> getCreditBusinessPolicyPicUrl(@Query("terminal") String terminal);

  /**
   * Calls the credit service's enterprise verify path with custCode and enterpriseCode and parses
   * the reply as a CreditEntUser.
   */
  @GET("/api-crm/api/v2/credit/getCustEnterpriseVerifyMsg")
  Observable<JsonResponse<CreditEntUser>> getCustContactVerifyMsg(@Query("custCode") String custCode, @Query("enterpriseCode") String enterpriseCode);

  @POST("/api-oms/api/order/updateOrder")
  Observable<JsonCallback> updateOrder(@Body RequestBody requestBody);

  /**
   * The payload is a string-to-string map, so any numbers in it come back as text for the caller
   * to parse.
   */
  @POST("/api-oms/api/order/calcPrice")
  Observable<JsonCallback<Map<String, String>>> calcFreightPrice(@Body RequestBody requestBody);

  /**
   * pageNo is a boxed Integer, so passing null omits paging from the query instead of sending
   * zero.
   */
  @GET("/api-ser/api/cargo/getList")
  Observable<JsonResponse<List<SerDevCargo>>> getDevList(@Query("orderCode") String orderCode,@Query("pageNo") Integer pageNo);

  /**
   * Each of the four codes is optional: a null one is left out of the query string, so callers
   * send only the codes they have.
   */
  @GET("/api-ser/api/cargo/getCargoDetail")
  Observable<JsonResponse<SerDevCargoDetail>> getCargoDetail(@Query("orderCode") String orderCode,@Query("devCode") String devCode, @Query("devEnterCode") String devEnterCode, @Query("devExitCode") String devExitCode);

  @GET("/api-ser/api/cargo/list/devRelatedOrder")
  Observable<JsonResponse<CursorPage<List<Order>>>> getDeviceOrderList(@QueryMap Map<String, Object> filter);

  /**
   * The reply is a string map, not a boolean, so callers read the flag out of the map by key.
   */
  @GET("/api-ser/api/ser/enter/getMapShowFlagByOrderCode")
  Observable<JsonResponse<Map<String, String>>> showMapFab(@Query("orderCode")String orderCode);

  @GET("/api-ser/api/ser/store/selectCagoNum")
  Observable<JsonResponse<Integer>> selectCargoNum(@Query("category")String category, @Query("shighName")String shighName, @Query("storeCode")String storeCode);

  @GET("/api-vip/api/user/getUserListByStoreCode")
  Observable<JsonCallback<List<SerUser>>> getUserListByStoreCode(@Query("storeCode") String storeCode);

  @POST("/api-wms/api/virDevStock/queryLeastVirDevStockNumByCateAndWare")
  Observable<JsonResponse<Integer>> warehouseDeviceNum(@Body RequestBody body);

  @GET("/api-ser/api/enter_exit/getList")
  Observable<JsonResponse<DevEnterExitDetail>> getList(@Query("orderCode") String orderCode);

  @POST("/api-oms/api/orderdev/modifyUseDate")
  Observable<JsonResponse> modifyUseDate(@Body RequestBody requestBody);

  @POST("/api-oms/api/order/updateManagerOrder")
  Observable<JsonCallback> updateOrderByManager(@Body RequestBody requestBody);

  /**
   * Unlike selectLog, which sends bizNo, this sends its argument as instNo, although the Java
   * parameter is called orderCode.
   */
  @GET("/api-wfe/api/proc/selectAuditLog")
  Observable<JsonResponse<List<ProcInstTaskNodeHistory>>> selectAuditLog(@Query("instNo") String orderCode);

  @POST("/api-oms/api/orderdev/handUnlock")
  Observable<JsonResponse> handUnlock(@Body RequestBody requestBody);

}
