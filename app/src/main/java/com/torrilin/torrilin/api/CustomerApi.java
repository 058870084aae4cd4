/*
 * Declares the Retrofit endpoints for customers: listing and searching, create, update and delete,
 * the contacts and projects tied to a customer, CRM users, follow-up records, enterprise
 * verification, ID-card OCR, an enterprise lookup, credit detail and auth status. Most paths live
 * under /api-vip and return JsonCallback, while the /api-crm and /api-tpi ones return
 * JsonResponse. Paged lists take boxed Integer page arguments and reply with a CursorPage, so a
 * null page argument is simply left out of the query.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.CreditInfo;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.AuthCustomer;
import com.torrilin.torrilin.entity.element.Contact;
import com.torrilin.torrilin.entity.element.Customer;
import com.torrilin.torrilin.entity.element.CustomerInfo;
import com.torrilin.torrilin.entity.element.FollowRecord;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.entity.element.UserInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CustomerApi {

    /**
     * orderType is a primitive int and is always sent, so this list can't be requested without it.
     */
    @GET("/api-vip/api/customer/customerMesList")
    Observable<JsonCallback<List<Customer>>> getCustomerList(@Query("orderType") int orderType);

    /**
     * Form-encodes every map entry. A null key or value makes Retrofit throw before any request is
     * sent.
     */
    @FormUrlEncoded
    @POST("/api-vip/api/customer/crmCustomerAdd")
    Observable<JsonCallback> customerCreate(@FieldMap Map<String, String> map);

    /**
     * Deletes by the customerCode form field alone.
     */
    @FormUrlEncoded
    @POST("/api-vip/api/customer/crmCustomerDelete")
    Observable<JsonCallback> customerDelete(@Field("customerCode") String customerCode);

    /**
     * Map-driven update that sends only the keys the caller puts in; customerUpdate below sends a
     * fixed field set to a different path.
     */
    @FormUrlEncoded
    @POST("/api-vip/api/customer/crmCustomerUpdate")
    Observable<JsonCallback> crmCustomerUpdate(@FieldMap Map<String, String> map);

    /**
     * Sends up to fifteen form fields. entAuthStatus is a primitive int and is always present. Any
     * String argument passed as null is left out of the request instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("/api-vip/api/customer/customerMesUpdate")
    Observable<JsonCallback> customerUpdate(@Field("customerCode") String id,
                                            @Field("contactCode") String contactCode,
                                            @Field("custName") String custName,
                                            @Field("entAuthStatus") int entAuthStatus,
                                            @Field("address") String address,
                                            @Field("job") String job,
                                            @Field("birth") String birth,
                                            @Field("storeCode") String storeCode,
                                            @Field("projectCode") String projectCode,
                                            @Field("clientProperty") String clientProperty,
                                            @Field("chartererNature") String chartererNature,
                                            @Field("jobType") String jobType,
                                            @Field("engineeringrNature") String engineeringrNature,
                                            @Field("performance") String performance,
                                            @Field("customerType") String customerType);

    /**
     * Filters come entirely from the map; the reply is a single CustomerInfo, not a list.
     */
    @GET("/api-vip/api/customer/customerMesProjectList")
    Observable<JsonCallback<CustomerInfo>> customerMesProjectList(@QueryMap Map<String, String> params);

    /**
     * Same final path segment as getCustomerList, but on the /api-crm service, filtered by the map
     * and wrapped in JsonResponse.
     */
    @GET("/api-crm/api/v2/crm/customer/customerMesList")
    Observable<JsonResponse<List<Customer>>> searchCustomer(@QueryMap Map<String, String> params);

    /**
     * The page arguments are boxed. getContactList(id, null, null) sends only cusId, while page 2
     * with size 10 adds pageNo=2&pageSize=10.
     */
    @GET("/api-vip/api/customer/crmContactDetail")
    Observable<JsonCallback<CursorPage<List<Contact>>>> getContactList(@Query("cusId") String cusId, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * Returns the raw JsonCallback with no payload type, so callers read the count from the
     * envelope.
     */
    @GET("/api-vip/api/customer/crmContactCount")
    Observable<JsonCallback> crmContactCount(@Query("cusId") String cusId);

    /**
     * projectName is an optional filter: a null value is dropped, leaving the cusCode and page
     * parameters.
     */
    @GET("/api-vip/api/project/projectMesCusList")
    Observable<JsonCallback<CursorPage<List<Project>>>> projectMesCusList(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("cusCode") String cusCode, @Query("projectName") String projectName);

    @GET("/api-vip/api/customer/crmUserList")
    Observable<JsonCallback<List<UserInfo>>> crmUserList(@QueryMap Map<String, String> params);

    /**
     * Both arguments are optional query values; a null one is omitted.
     */
    @GET("/api-vip/api/customer/crmProjectList")
    Observable<JsonCallback<List<Project>>> customerProject(@Query("cusId") String cusId, @Query("userCode") String userCode);

    /**
     * type is a primitive int and is always sent, while a null projectCode is omitted. For
     * example, (id, 1, 20, null, 0) sends cusId, pageNo=1, pageSize=20 and type=0.
     */
    @GET("/api-vip/api/customer/crmFollowRecord")
    Observable<JsonCallback<CursorPage<List<FollowRecord>>>> followRecord(@Query("cusId") String cusId, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("projectCode") String projectCode, @Query("type") int type);

    /**
     * Same path as FollowRecordApi.followCreate; this copy parses the reply as JsonCallback.
     */
    @FormUrlEncoded
    @POST("/api-vip/api/follow/crmFollowRecordAdd")
    Observable<JsonCallback> crmFollowRecordAdd(@FieldMap Map<String, String> map);

    @GET("/api-vip/api/follow/crmFollowDetailed")
    Observable<JsonCallback<FollowRecord>> crmFollowDetail(@Query("followCode") String followCode);

    /**
     * Enterprise verification on /api-vip. ContactApi.identity posts to a separate /api-crm
     * personal verification path.
     */
    @POST("/api-vip/api/enterprise/verify/identity")
    Observable<JsonResponse> identity(@Body RequestBody body);

    /**
     * 天眼查
     *
     * @param enterpriseName
     * @return
     */
    @GET("/api-tpi/api/enterprise/getDetails")
    Observable<JsonResponse<AuthCustomer>> query(@Query("enterpriseName") String enterpriseName);

    /**
     * 身份证识别
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("/api-vip/api/enterprise/verify/ocrIDCard")
    Observable<JsonResponse<AuthCustomer>> ocrIDCard(@Part MultipartBody.Part file);

    /**
     * Credit detail keyed by custCode from the /api-crm service.
     */
    @GET("/api-crm/api/v2/credit/getCreditDetail")
    Observable<JsonResponse<CreditInfo>> getCreditDetail(@Query("custCode") String custCode);

    @GET("/api-vip/api/customer/customerAuthStauts")
    Observable<JsonResponse> customerAuthStauts(@Query("customerCode") String customerCode);

    /**
     * Same path and parameter as ContactApi.crmContactDetailedContactByUserCode, but typed as
     * Customer.
     */
    @GET("/api-crm/api/v2/crm/customer/crmCustomerDetail")
    Observable<JsonCallback<Customer>> getCustomerDetail(@Query("custCode") String custCode);
}
