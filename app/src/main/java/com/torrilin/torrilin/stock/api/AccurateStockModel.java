/*
 * Wraps AccurateStockApi for the stock screens. Each method turns plain arguments into the query
 * its endpoint expects and returns the Retrofit Observable. Paged stock queries use 20 rows per
 * page and device history queries use 10, and null arguments are left out of query maps instead of
 * being sent. Most methods hand back the raw JsonResponse, while serWarehouseUserList and
 * deviceRenting unwrap it to the payload through RxUtil.
 */
package com.torrilin.torrilin.stock.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.PendingDeviceItem;
import com.torrilin.torrilin.entity.element.SerUser;
import com.torrilin.torrilin.stock.data.DeviceCategory;
import com.torrilin.torrilin.stock.data.Statistics;
import com.torrilin.torrilin.stock.data.StockDetail;
import com.torrilin.torrilin.stock.data.StockDevice;
import com.torrilin.torrilin.stock.data.StockLockDevice;
import com.torrilin.torrilin.stock.data.StoreWare;
import com.torrilin.torrilin.stock.data.Warehouse;
import com.torrilin.torrilin.stock.data.detail.DeviceClaim;
import com.torrilin.torrilin.stock.data.detail.DeviceComplete;
import com.torrilin.torrilin.stock.data.detail.DeviceMaintain;
import com.torrilin.torrilin.stock.data.detail.DeviceOrder;
import com.torrilin.torrilin.stock.data.detail.DeviceRepair;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public class AccurateStockModel extends BaseModel<AccurateStockApi, AccurateStockModel> {
    /**
     * The three dependencies come from StockApiModule and are passed straight to BaseModel.
     */
    public AccurateStockModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    /**
     * Tells the base model which Retrofit interface getService() returns.
     */
    @Override
    protected Class<AccurateStockApi> getServiceClass() {
        return AccurateStockApi.class;
    }

    public Observable<JsonResponse<StoreWare>> currentCityOrWare() {
        return getService().currentCityOrWare();
    }

    /**
     * cityCode is sent as storeCode and wareCode as warehouseCode, and Retrofit drops any that are
     * null.
     */
    public Observable<JsonResponse<StockDetail>> stockDetail(String regionCode, String cityCode, String wareCode) {
        return getService().stockDetail(regionCode, cityCode, wareCode);
    }

    public Observable<JsonResponse<StockDevice>> stockDevice(String regionCode, String cityCode, String wareCode, String shighCode, int shigh, String category, int page) {
        HashMap<String, Object> params = new HashMap<>();
        if (cityCode != null) {
            params.put("storeCode", cityCode);
        }
        if (wareCode != null) {
            params.put("warehouseCode", wareCode);
        }
        // shighCode is sent under the name currStatus.
        if (shighCode != null) {
            params.put("currStatus", shighCode);
        }
        params.put("shigh", shigh);
        if (category != null) {
            params.put("category", category);
        }
        if (regionCode != null) {
            params.put("deptCode", regionCode);
        }
        params.put("pageNo", page);
        params.put("pageSize", 20);

        return getService().stockDevice(params);
    }

    /**
     * Uses the same filtering as stockDevice but has no status filter, and targets the
     * locked-cargo endpoint. Results come back as a CursorPage of StockLockDevice lists.
     */
    public Observable<JsonResponse<CursorPage<List<StockLockDevice>>>> stockLockDevice(String regionCode, String cityCode, String wareCode, int shigh, String category, int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        if (cityCode != null) {
            params.put("storeCode", cityCode);
        }
        if (wareCode != null) {
            params.put("warehouseCode", wareCode);
        }
        if (regionCode != null) {
            params.put("deptCode", regionCode);
        }
        params.put("shigh", shigh);
        if (category != null) {
            params.put("category", category);
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);

        return getService().stockLockDevice(params);
    }

    public Observable<JsonResponse<List<Statistics>>> deviceStatistics(String identity) {
        return getService().deviceStatistics(identity);
    }

    /**
     * Sends identity only when it is non-null, plus pageNo as given and a pageSize of 10. The four
     * record methods that follow build the same query for their own endpoints.
     */
    public Observable<JsonResponse<CursorPage<List<DeviceOrder>>>> deviceLeaseRecord(String identifier, int page) {
        HashMap<String, Object> params = new HashMap<>();
        if (identifier != null) {
            params.put("identity", identifier);
        }
        params.put("pageNo", page);
        params.put("pageSize", 10);
        return getService().deviceLeaseRecord(params);
    }

    public Observable<JsonResponse<CursorPage<List<DeviceRepair>>>> deviceRepairRecord(String identifier, int page) {
        HashMap<String, Object> params = new HashMap<>();
        if (identifier != null) {
            params.put("identity", identifier);
        }
        params.put("pageNo", page);
        params.put("pageSize", 10);
        return getService().deviceRepairRecord(params);
    }

    public Observable<JsonResponse<CursorPage<List<DeviceComplete>>>> deviceCompleteRecord(String identifier, int page) {
        HashMap<String, Object> params = new HashMap<>();
        if (identifier != null) {
            params.put("identity", identifier);
        }
        params.put("pageNo", page);
        params.put("pageSize", 10);
        return getService().deviceCompleteRecord(params);
    }

    public Observable<JsonResponse<CursorPage<List<DeviceMaintain>>>> deviceMaintainRecord(String identifier, int page) {
        HashMap<String, Object> params = new HashMap<>();
        if (identifier != null) {
            params.put("identity", identifier);
        }
        params.put("pageNo", page);
        params.put("pageSize", 10);
        return getService().deviceMaintainRecord(params);
    }

    public Observable<JsonResponse<CursorPage<List<DeviceClaim>>>> deviceClaimRecord(String identifier, int page) {
        HashMap<String, Object> params = new HashMap<>();
        if (identifier != null) {
            params.put("identity", identifier);
        }
        params.put("pageNo", page);
        params.put("pageSize", 10);
        return getService().deviceClaimRecord(params);
    }

    /**
     * regionCode is forwarded as the storeCode query parameter.
     */
    public Observable<JsonResponse<List<Warehouse>>> getWarehouseByStore(String regionCode) {
        return getService().getWarehouseByStore(regionCode);
    }

    /**
     * Unlike the other methods, this skips an empty code as well as a null one and sends it as
     * warehouseCode. It maps the response to its List payload through RxUtil, so subscribers
     * receive the list itself.
     */
    public Observable<List<SerUser>> serWarehouseUserList(String storeCode) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(storeCode)) {
            params.put("warehouseCode", storeCode);
        }
        return getService().serWarehouseUserList(params).map(RxUtil.<List<SerUser>>transformerJsonResponse());
    }

    /**
     * Searches devices for a warehouse, 20 per page. The result is unwrapped from JsonResponse, so
     * subscribers get the CursorPage directly.
     */
    public Observable<CursorPage<List<PendingDeviceItem>>> deviceRenting(String key, String storeCode, int pageNo) {
        // raw map: holds both strings and ints
        Map params = new HashMap<>();
        // A @QueryMap refuses null values, so a missing key or warehouse is left out of the query.
        if (key != null) {
            params.put("searchkey", key);
        }
        if (storeCode != null) {
            params.put("warehouseCode", storeCode);
        }
        // Retrofit converts the Integer values in the raw map to text when it builds the query.
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        return getService().deviceRenting(params).map(RxUtil.<CursorPage<List<PendingDeviceItem>>>transformerJsonResponse());
    }

    /**
     * Passes both values straight through, and Retrofit leaves a null one out of the query.
     */
    public Observable<JsonResponse<List<DeviceCategory>>> deviceCategory(String shigh, String category) {
        return getService().deviceCategory(shigh, category);
    }
}
