/*
 * Wraps CustomerApi for customer creation and update, follow-up records, CRM user lookup, customer
 * and project searches, ID-card OCR, identity submission and credit detail. Query methods build
 * string maps, skip empty optional arguments and unwrap payloads through one of two RxUtil
 * transformers, depending on the endpoint. The other methods return the wrapped JsonCallback or
 * JsonResponse. The injected Gson is held in a final field and used by identity.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.CustomerApi;
import com.torrilin.torrilin.entity.CreditInfo;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.AuthCustomer;
import com.torrilin.torrilin.entity.element.Customer;
import com.torrilin.torrilin.entity.element.CustomerInfo;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.entity.element.UserInfo;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

public class CustomerModel extends BaseModel<CustomerApi, CustomerModel> {

    private final Gson mGson;

    public CustomerModel(@NonNull Context context, @NonNull OkHttpClient client, @NonNull GsonConverterFactory factory, Gson gson) {
        super(context, client, factory);
        mGson = gson;
    }

    @Override
    protected Class<CustomerApi> getServiceClass() {
        return CustomerApi.class;
    }

    /**
     * The caller supplies the full option map, and nothing is added or filtered here.
     */
    public Observable<JsonCallback> customerCreate(Map<String , String> options ) {
        return getService().customerCreate(options);
    }

    /**
     * The paging numbers are converted to strings because the map holds String values. projectCode
     * and userCode are put without any check, so a null would be stored as a null value.
     */
    public Observable<CustomerInfo> customerMesProjectList(int pageNo, int pageSize, @NonNull String projectCode, @NonNull String userCode) {

        Map<String,String> options = new HashMap<>();
        options.put("pageNo", String.valueOf(pageNo));
        options.put("pageSize", String.valueOf(pageSize));
        options.put("projectCode",projectCode);
        options.put("userCode",userCode);

        return getService().customerMesProjectList(options).map(RxUtil.transformerJsonCallback());

    }

    public Observable<JsonCallback> crmFollowRecordAdd(Map<String, String> options) {

        return getService().crmFollowRecordAdd(options);
    }

    /**
     * An empty or null chineseName sends no filter, so the request carries an empty map.
     */
    public Observable<List<UserInfo>> crmUserList(String chineseName) {

        Map<String,String> options = new HashMap<>();
        if (!TextUtils.isEmpty(chineseName)) {
            options.put("chineseName", String.valueOf(chineseName));
        }
        return getService().crmUserList(options).map(RxUtil.<List<UserInfo>>transformerJsonCallback());
    }

    /**
     * Each key is added only when its value is non-empty, so passing only customerCode sends a
     * one-entry map.
     */
    public Observable<JsonCallback> crmCustomerUpdate(String userCode,String customerCode) {
        Map<String,String> options = new HashMap<>();
        if (!TextUtils.isEmpty(userCode))
            options.put("userCode", String.valueOf(userCode));
        if (!TextUtils.isEmpty(customerCode))
            options.put("customerCode", String.valueOf(customerCode));

        return getService().crmCustomerUpdate(options);
    }

    /**
     * customerName is sent under the searchKey key. Unlike most unwrapping calls in this class,
     * this endpoint uses transformerJsonErrCode.
     */
    public Observable<List<Customer>> searchCustomer(String customerName, String projectCode) {
        Map<String,String> options = new HashMap<>();
        if (!TextUtils.isEmpty(customerName)) {
            options.put("searchKey", customerName);
        }
        if (!TextUtils.isEmpty(projectCode)) {
            options.put("projectCode", projectCode);
        }
        return getService().searchCustomer(options).map(RxUtil.transformerJsonErrCode());
    }

    /**
     * Uses the same multipart upload as the contact OCR, but the reply is typed as AuthCustomer.
     */
    public Observable<JsonResponse<AuthCustomer>> ocrIDCard(@NonNull File file) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);


        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        return getService().ocrIDCard(body);
    }

    public Observable<JsonResponse> identity(@NonNull Map<String, Object> paramMap) {
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                mGson.toJson(paramMap));
        return getService().identity(body);
    }

    /**
     * Page size is fixed at 10. pageNo, cusCode and projectName are passed without checks,
     * including null.
     */
    public Observable<CursorPage<List<Project>>> projectMesCusList(Integer pageNo, String cusCode,String projectName) {
        return getService().projectMesCusList(pageNo,10,cusCode,projectName).map(RxUtil.<CursorPage<List<Project>>>transformerJsonCallback());
    }

    /**
     * Returns the wrapped response, so the caller must unwrap CreditInfo itself.
     */
    public Observable<JsonResponse<CreditInfo>> getCreditDetail(String customerCode) {
        return getService().getCreditDetail(customerCode);
    }

}
