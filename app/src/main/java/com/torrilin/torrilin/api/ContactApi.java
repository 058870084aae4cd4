/*
 * Declares the Retrofit endpoints for contacts: listing, creating, updating, marking as first,
 * deleting, fetching detail by contact code or by customer code, identity verification and ID-card
 * OCR. The /api-vip contact endpoints parse into JsonCallback, while the /api-crm verification
 * endpoints use JsonResponse, so callers deal with both wrappers.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.element.AuthContact;
import com.torrilin.torrilin.entity.element.Contact;
import com.torrilin.torrilin.entity.element.ContactDetail;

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

/**
 * 联系人相关接口
 */
public interface ContactApi {

    @GET("/api-vip/api/contact/contactMesListNormal")
    Observable<JsonCallback<List<Contact>>> getContactList(@QueryMap Map<String, String> params);

    /**
     * id is a boxed Integer: a null id is left out of the form while the map still supplies the
     * other fields. If the map also holds an "id" key, both values are appended.
     */
    @FormUrlEncoded
    @POST("/api-vip/api/contact/crmContactAdd")
    Observable<JsonCallback> contactCreate(@Field("id") Integer id, @FieldMap Map<String, String> map);

    /**
     * Values are Objects; Retrofit turns each one into its string form before form-encoding, so
     * numbers and strings can share the map.
     */
    @FormUrlEncoded
    @POST("/api-vip/api/contact/crmContactUpdate")
    Observable<JsonCallback> contactUpdate(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/api-vip/api/contact/crmContactFirstUpdate")
    Observable<JsonCallback> contactSetFirst(@FieldMap Map<String, String> map);

    /**
     * The single argument is sent as the contactCode form field.
     */
    @FormUrlEncoded
    @POST("/api-vip/api/contact/crmContactDeleteByContactCode")
    Observable<JsonCallback> contactDelete(@Field("contactCode") String userId);

    @GET("/api-vip/api/contact/crmContactDetailedContactCode")
    Observable<JsonCallback<ContactDetail>> crmContactDetailedContactCode(@Query("contactCode") String contactCode);

    /**
     * Looks up by customer code, not contact code. It uses the same path as
     * CustomerApi.getCustomerDetail but parses the body into ContactDetail instead of Customer.
     */
    @GET("/api-crm/api/v2/crm/customer/crmCustomerDetail")
    Observable<JsonCallback<ContactDetail>> crmContactDetailedContactByUserCode(@Query("custCode") String userCode);

    /**
     * 提交新联系人
     * @param body
     * @return
     */
    @POST("/api-crm/api/v2/auth/user/verify/identity")
    Observable<JsonResponse> identity(@Body RequestBody body);

    /**
     * 身份证识别
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("/api-crm/api/v2/auth/user/verify/ocrIDCard")
    Observable<JsonResponse<AuthContact>> ocrIDCard(@Part MultipartBody.Part file);
}
