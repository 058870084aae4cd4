/*
 * Turns order-related requests into calls on the OrderApi service obtained from getService(), and
 * returns RxJava Observables to the caller. Query methods pass codes or a parameter map to the
 * service and map the result through RxUtil.transformerJsonCallback or transformerJsonResponse, so
 * callers receive the unwrapped payload. Write methods either build a HashMap or take an entity,
 * serialize it with a new Gson into an application/json RequestBody, and return the service's
 * JsonCallback or JsonResponse wrapper without mapping it, so callers must check the outcome
 * themselves. Every paged query here fixes pageSize at 10, and the class declares no fields of its
 * own.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.OrderApi;
import com.torrilin.torrilin.common.operator.ButtonOperator;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.DevicePriceInfo;
import com.torrilin.torrilin.entity.DevicePriceParam;
import com.torrilin.torrilin.entity.element.City;
import com.torrilin.torrilin.entity.element.DictionaryItem;
import com.torrilin.torrilin.entity.element.Order;
import com.torrilin.torrilin.entity.element.OrderDev;
import com.torrilin.torrilin.entity.element.OrderInfo;
import com.torrilin.torrilin.entity.element.OrderSign;
import com.torrilin.torrilin.entity.element.SerDevCargo;
import com.torrilin.torrilin.entity.element.SerDevCargoDetail;
import com.torrilin.torrilin.entity.element.SerUser;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

public class OrderModel extends BaseModel<OrderApi, OrderModel> {

    /**
     * Passes the context, OkHttpClient and Gson converter factory to BaseModel unchanged.
     */
    public OrderModel(@NonNull Context context, @NonNull OkHttpClient okHttpClient, @NonNull GsonConverterFactory factory) {
        super(context, okHttpClient, factory);
    }

    @Override
    protected Class<OrderApi> getServiceClass() {
        // Matches the OrderApi type argument of BaseModel. Every method below calls its endpoint
        // through getService(), which is typed by that argument.
        return OrderApi.class;
    }

    /**
     * 获取订单列表
     *
     * @param pageNo  当前页
     * @param status  订单状态
     * @return Observable<CursorPage<List<Order>>>
     */
    public Observable<CursorPage<List<Order>>> getOrderList(@NonNull int pageNo, @NonNull Integer status) {
        // Paging uses the caller's pageNo with a fixed page size of 10. Status is added only when
        // non-null, so getOrderList(1, null) sends {pageNo:1, pageSize:10} with no status filter.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("pageNo", pageNo);
        paramMap.put("pageSize", 10);
        if (status != null) {
            paramMap.put("status", status);
        }
        return getService().getOrderList(paramMap)
                .map(RxUtil.transformerJsonCallback());
    }

    /**
     * 获取订单设备
     *
     * @param orderCode 订单编号
     * @return Observable<CursorPage<List<OrderDev>>>
     */
    public Observable<CursorPage<List<OrderDev>>> omsOrderDevList(@NonNull String orderCode) {
        // The order code is passed to the service as-is, and the JsonCallback transformer unwraps
        // the response into a CursorPage of OrderDev.
        return getService().omsOrderDevList(orderCode).map(RxUtil.transformerJsonCallback());
    }

    /**
     * 获取可出库的货物列表
     *
     * @param orderCode 订单编号
     * @param pageNo    当前页
     * @return Observable<List<SerDevCargo>>
     */
    public Observable<List<SerDevCargo>> getDevList(@NonNull String orderCode, @NonNull Integer pageNo) {
        // This query uses transformerJsonResponse rather than the transformerJsonCallback used by
        // the order queries. The transformer chosen must match the wrapper type that the service
        // method returns.
        return getService().getDevList(orderCode, pageNo).map(RxUtil.transformerJsonResponse());
    }

    /**
     * 获取出库订单列表
     *
     * @param orderCode        订单编号
     * @param factoryCode      商家id
     * @param devEnterCode     入库人Id
     * @param devExitCode      出库人id
     * @return Observable<SerDevCargoDetail>
     */
    public Observable<SerDevCargoDetail> getCargoDetail(@NonNull String orderCode, @NonNull String factoryCode, @NonNull String devEnterCode, @NonNull String devExitCode) {
        // The four codes are passed by position in the order orderCode, factoryCode, devEnterCode,
        // devExitCode. Swapping two arguments would send a code under the wrong parameter.
        return getService().getCargoDetail(orderCode, factoryCode, devEnterCode, devExitCode).map(RxUtil.transformerJsonResponse());
    }

    /**
     * 获取字典下拉项
     *
     * @param dictCode 字典名称
     * @return Observable<List<DictionaryItem>>
     */
    public Observable<List<DictionaryItem>> getDictionaryList(String dictCode) {
        return getService().getDictionaryList(dictCode).map(RxUtil.transformerJsonCallback());
    }

    /**
     * 新增订单
     **/
    public Observable<JsonCallback> addOrder(@NonNull HashMap<String, Object> paramMap) {
        // Gson writes each map entry as a JSON field, so the keys the caller chose become the
        // request's field names. The JsonCallback is returned without RxUtil mapping.
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(paramMap));
        return getService().addOrder(body);
    }

    /**
     * Uses the same endpoint as the map overload, but the body comes from Gson serializing the
     * Order's fields, so those field names decide the JSON keys.
     */
    public Observable<JsonCallback> addOrder(@NonNull Order order) {
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(order));
        return getService().addOrder(body);
    }

    /**
     * 更新订单
     *
     * @param order 参数
     * @return Observable<JsonCallback>
     */
    public Observable<JsonCallback> updateOrder(@NonNull Order order) {
        // Builds the body exactly as addOrder(Order) does and differs only in the service method
        // called.
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(order));
        return getService().updateOrder(body);
    }

    /**
     * 店长编辑订单
     * @param order order
     * @return Observable<JsonCallback>
     */
    public Observable<JsonCallback> updateOrderByManager(@NonNull Order order) {
        // Differs from updateOrder only in the service endpoint it calls, so both take the same
        // Order JSON.
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(order));
        return getService().updateOrderByManager(body);
    }

    /**
     * 订单签字
     *
     * @param paramsMap 参数
     * @return Observable<JsonResponse>
     **/
    public Observable<JsonResponse> sign(HashMap<String, Object> paramsMap) {
        // The caller's map is sent unchanged, and the JsonResponse comes back unmapped.
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(paramsMap));
        return getService().sign(body);
    }

    /**
     * 追加订单
     *
     * @param paramsMap 参数
     * @return Observable<JsonCallback>
     */
    public Observable<JsonCallback> omsOrderDevAppendAdd(HashMap<String, Object> paramsMap) {
        // Sends the caller's map as the JSON body, with no keys added or checked here.
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(paramsMap));
        return getService().omsOrderDevAppendAdd(body);
    }

    /**
     * 改订
     *
     * @param paramsMap 参数
     * @return Observable<JsonCallback>
     */
    public Observable<JsonCallback> omsOrderChangeAdd(HashMap<String, Object> paramsMap) {
        // Sends the caller's map as the JSON body, the same way as omsOrderDevAppendAdd, but to a
        // different endpoint.
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(paramsMap));
        return getService().omsOrderChangeAdd(body);
    }

    /**
     * 获取订单签字信息
     *
     * @param orderCode 订单id
     * @return Observable<OrderSign>
     */
    public Observable<OrderSign> getOrderSign(@NonNull String orderCode) {
        // The JsonCallback transformer unwraps the response into an OrderSign.
        return getService().getOrderSign(orderCode).map(RxUtil.transformerJsonCallback());
    }

    /**
     * 查询合同列表
     *
     * @param pageNo  页码
     * @param keyword 查询关键字
     * @return Observable<CursorPage<List<Order>>>
     */
    public Observable<CursorPage<List<Order>>> searchOrder(@NonNull int pageNo, String keyword) {
        // Delegates with null customerCode, projectCode and status, so only the paging fields and
        // a non-empty keyword reach the request.
        return searchOrder(pageNo, keyword, null, null, null);
    }

    /**
     * 搜索订单
     *
     * @param pageNo       页码
     * @param keyword      搜索关键字
     * @param customerCode 当customerCode存在时只查询当前客户下的订单列表
     * @param projectCode  当projectCode存在时只查询当前项目下的的订单列表
     * @param status       订单状态
     * @return Observable<CursorPage<List<Order>>>
     */
    public Observable<CursorPage<List<Order>>> searchOrder(@NonNull int pageNo, String keyword, String customerCode, String projectCode, @NonNull Integer status) {
        // Builds the same base map as getOrderList and calls the same getOrderList endpoint,
        // adding each optional filter only when it is present. TextUtils.isEmpty treats null and
        // empty strings alike, so searchOrder(2, "", null, "P1", 3) sends {pageNo:2, pageSize:10,
        // status:3, projectCode:"P1"}.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("pageNo", pageNo);
        paramMap.put("pageSize", 10);
        if (status != null) {
            paramMap.put("status", status);
        }
        if (!TextUtils.isEmpty(keyword)) {
            paramMap.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(customerCode)) {
            paramMap.put("customerCode", customerCode);
        }
        if (!TextUtils.isEmpty(projectCode)) {
            paramMap.put("projectCode", projectCode);
        }
        return getService().getOrderList(paramMap)
                .map(RxUtil.transformerJsonCallback());
    }

    /**
     * 改型
     * 搜索设备列表
     *
     * @param pageNo  页码
     * @param keyword 搜索关键字
     * @param devCode 设备code
     * @return Observable<CursorPage<List<Order>>>
     */
    public Observable<CursorPage<List<Order>>> searchDeviceOrder(@NonNull int pageNo, String keyword, String devCode) {
        // There is no status filter here. The map goes to getDeviceOrderList, and the result is
        // unwrapped with transformerJsonResponse, unlike searchOrder.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("pageNo", pageNo);
        paramMap.put("pageSize", 10);
        if (!TextUtils.isEmpty(keyword)) {
            paramMap.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(devCode)) {
            paramMap.put("devCode", devCode);
        }
        return getService().getDeviceOrderList(paramMap)
                .map(RxUtil.transformerJsonResponse());
    }

    /**
     * 作废订单
     *
     * @param orderCode     订单号
     * @param mInvalidName  作废人名字
     * @param mInvalidType  作废原因
     * @param reason        合同作废原因
     * @return Observable<JsonResponse>
     */
    public Observable<JsonResponse> deleteOrder(String orderCode, String mInvalidName, String mInvalidType, String reason) {
        // Only non-empty arguments become fields. The order code is sent under the key
        // invalidCode, and the name, type and reason go under invalidName, invalidType and
        // invalidReason. If every argument is empty, the body is an empty JSON object.
        Map<String, String> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(orderCode)) {
            paramMap.put("invalidCode", orderCode);
        }
        if (!TextUtils.isEmpty(mInvalidName)) {
            paramMap.put("invalidName", mInvalidName);
        }
        if (!TextUtils.isEmpty(mInvalidType)) {
            paramMap.put("invalidType", mInvalidType);
        }
        if (!TextUtils.isEmpty(reason)) {
            paramMap.put("invalidReason", reason);
        }
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(paramMap));
        return getService().invalidOrder(body);
    }

    /**
     * 派单
     *
     * @param custManagerCode  客户经理
     * @param storeManagerCode 仓库管理员
     * @return Observable<JsonCallback>
     */
    public Observable<JsonCallback> dispatchOrder(Order order, SerUser custManagerCode, String storeManagerCode, Integer type) {
        // order and custManagerCode are dereferenced directly, so both must be non-null or a
        // NullPointerException is thrown. sysUserNo is filled from getUserNo() on the order.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", order.getOrderCode());
        params.put("customerName", order.getCustomerName());
        params.put("contactName", order.getContactName());
        params.put("contactPhone", order.getContactPhone());
        params.put("storeCode", order.getStoreCode());
        params.put("sysUserNo", order.getUserNo());
        // The order info is optional, so projectName is left out of the map when getOrderInfo()
        // returns null.
        OrderInfo info = order.getOrderInfo();
        if (info != null) {
            params.put("projectName", info.getProjectName());
        }
        // The SerUser supplies both the code and the Chinese name of the customer manager, while
        // the store manager is sent only as the given code. dispatchType carries the caller's
        // type, which may be null.
        params.put("custManagerCode", custManagerCode.getUserCode());
        params.put("custManagerName", custManagerCode.getChineseName());
        params.put("storeManagerCode", storeManagerCode);
        params.put("dispatchType", type);
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(params));
        return getService().dispatchOrder(body);
    }

    /**
     * 获取有库存的某一类仓库设备实例的指导价和超出每日指导价
     *
     * @param mode          型号
     * @param category      设备类型，参数字典：DEVICE_CATEGORY
     * @return Observable<JsonCallback>
     */
    public Observable<JsonCallback> getPriceByTypeAndMeter(String mode, String category, String city, String orderInfoCode) {
        // The four strings go straight to the service, and the JsonCallback is returned without
        // RxUtil mapping.
        return getService().getPriceByTypeAndMeter(mode, category, city, orderInfoCode);
    }

    /**
     * 地图下单
     *
     * @return Observable<List<SerUser>>
     **/
    public Observable<List<SerUser>> getUserListByStoreCode(String storeCode) {
        // The JsonCallback transformer unwraps the response into the list of SerUser for the store
        // code.
        return getService().getUserListByStoreCode(storeCode).map(RxUtil.transformerJsonCallback());
    }

    public Observable<List<City>> getServerCity() {
        // Takes no parameters and unwraps the city list with transformerJsonResponse.
        return getService().getServerCity().map(RxUtil.transformerJsonResponse());
    }

    /**
     * 获取按钮权限
     */
    public Observable<JsonResponse<List<ButtonOperator>>> getButtonPermission(String pageName, String chineseName, String code) {
        // Passes the three strings through unchanged and returns the JsonResponse still wrapping
        // the ButtonOperator list.
        return getService().getButtonPerssion(pageName, chineseName, code);
    }

    /**
     * 获取实时费用
     * @param order 订单信息
     * @param lng 经度
     * @param lat 纬度
     * @return Observable<JsonCallback<Map<String, String>>>
     */
    public Observable<JsonCallback<Map<String, String>>> calcFreightPrice(Order order, String lng, String lat) {
        // The JSON keys are fixed here and do not follow the parameter names: the order's device
        // list is sent as devDeamandList and lng as lon. order must be non-null because its
        // getters are called directly.
        HashMap<String, Object> params = new HashMap<>();
        params.put("devDeamandList", order.getOrderDevList());
        params.put("lon", lng);
        params.put("lat", lat);
        params.put("storeCode", order.getStoreCode());
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(params));
        return getService().calcFreightPrice(body);
    }

    public Observable<JsonResponse<Map<String, String>>> showMapFab(String orderCode) {
        return getService().showMapFab(orderCode);
    }

    /**
     * 手动开锁
     * @param orderCode 订单code
     * @param orderDevCode 设备code
     * @return Observable<JsonResponse>
     */
    public Observable<JsonResponse> handUnlock(String orderCode, String orderDevCode, Integer num) {
        // num is an Integer, so a caller may pass null. It is sent together with the two codes in
        // one JSON body.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("orderDevCode", orderDevCode);
        params.put("num", num);
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(params));
        return getService().handUnlock(body);
    }

    /**
     * 设备开始使用时间
     * @param useDate 开始时间
     * @param orderCode 订单code
     * @param orderDevCode 设备code
     * @return Observable<JsonResponse>
     */
    public Observable<JsonResponse> modifyUseDate(String useDate, String orderCode, String orderDevCode) {
        // useDate is sent exactly as the caller formatted it; no parsing or checking happens here.
        HashMap<String, Object> params = new HashMap<>();
        params.put("useDate", useDate);
        params.put("orderCode", orderCode);
        params.put("orderDevCode", orderDevCode);
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(params));
        return getService().modifyUseDate(body);
    }

    /**
     * 设备租车时间 暂停计时
     * @param orderCode 订单编码
     * @param orderDevCode 设备Code
     * @return Observable<JsonResponse>
     */
    public Observable<JsonResponse> payTimeCountTimeOut(String orderCode, String orderDevCode) {
        // Only the two codes are sent, under the same names as the parameters.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("orderDevCode", orderDevCode);
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(params));
        return getService().payTimeCountTimeOut(body);
    }

    /**
     * 获取可租用的设备数量
     * @param shigh 型号 ，提高型 Z-扬子，Q-桥下
     * @param category 最大工作高度
     * @param warehouseCode 仓库ID
     * @return Observable<JsonResponse<Integer>>
     */
    public Observable<JsonResponse<Integer>> warehouseDeviceNum(String shigh, String category,String warehouseCode) {
        // The three strings are sent under the same names as the parameters, and the Integer count
        // comes back inside the unmapped JsonResponse.
        HashMap<String, Object> params = new HashMap<>();
        params.put("shigh", shigh);
        params.put("category", category);
        params.put("warehouseCode", warehouseCode);
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(params));
        return getService().warehouseDeviceNum(body);
    }

    public Observable<JsonResponse> fillContract(Map<String, Object> request) {
        // The caller's map is serialized as-is, so its keys are the request fields.
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(request));
        return getService().fillContract(body);
    }

    public Observable<JsonResponse> saveApplyDelay(Map<String, String> request) {
        // The string map is serialized unchanged into the JSON body.
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(request));
        return getService().saveApplyDelay(body);
    }

    public Observable<JsonResponse<DevicePriceInfo>> calcGuidePrice(DevicePriceParam param) {
        // Gson serializes the DevicePriceParam by its fields and sends it to the service's
        // calculatePrice endpoint. The DevicePriceInfo result stays wrapped in JsonResponse.
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(param));
        return getService().calculatePrice(body);
    }
}
