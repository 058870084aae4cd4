/*
 * Declares the project, customer, contact and region endpoints: project lists, details, name
 * checks, create, update and delete, province and city lookups, and customer lookups. Form-encoded
 * calls send their fields in the body, while GET calls put every argument in the query string.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.City;
import com.torrilin.torrilin.entity.element.Contact;
import com.torrilin.torrilin.entity.element.Customer;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.entity.element.ProjectNameDuplication;
import com.torrilin.torrilin.entity.element.Province;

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
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ProjectApi {
  /**
   * Each map entry becomes a query parameter; a null key or value makes Retrofit fail the request
   * before it is sent.
   */
  @GET("/api-vip/api/project/crmProjectMesList")
  Observable<JsonCallback<CursorPage<List<Project>>>> getProjectList(@QueryMap Map<String, String> filters);

  @GET("/api-crm/api/v2/crm/project/crmProjectByStoreCode")
  Observable<JsonCallback<CursorPage<List<Project>>>> getStoreProjectList(@QueryMap Map<String, String> filters);

  @GET("/api-vip/api/project/crmProjectDetailed")
  Observable<JsonCallback<Project>> getProjectDetailed(@QueryMap Map<String, String> filters);

  @GET("/api-vip/sysCityListAll")
  Observable<JsonCallback<List<Province>>> getProvinceList();

  @GET("/api-vip/sysCityList")
  Observable<JsonCallback<List<City>>> getCityList(@Query("parentId") String parentId);

  /**
   * The caller supplies the complete body, and the reply's payload is declared as a String.
   */
  @POST("/api-vip/api/project/crmCustomerProjectRelAddForOut")
  Observable<JsonCallback<String>> crmCustomerProjectRelAddForOut(@Body RequestBody crmbody);

  /**
   * Each form map entry is URL-encoded into the body; as with query maps, Retrofit rejects a null
   * key or value.
   */
  @FormUrlEncoded
  @POST("/api-vip/api/project/crmProjectAdd")
  Observable<JsonResponse> projectCreate(@FieldMap Map<String, String> projectForm);

  @FormUrlEncoded
  @POST("/api-vip/api/project/crmProjectUpdate")
  Observable<JsonResponse> projectUpdate(@FieldMap Map<String, String> projectForm);

  // 查询项目重名
  @GET("/api-vip/api/project/nameCheck")
  Observable<JsonResponse<ProjectNameDuplication>> nameCheck(@Query("projectName") String projectName, @Query("projectCode") String  projectCode);

  @FormUrlEncoded
  @POST("/api-vip/api/project/crmProjectDelete")
  Observable<JsonCallback> projectDelete(@Field("projectCode") String projectCode);

  /**
   * Lists the customers of one project page by page; pageNo and pageSize are boxed, so passing
   * null leaves them out of the query.
   */
  @GET("/api-vip/api/customer/customerMesProjectList")
  Observable<JsonCallback<CursorPage<List<Customer>>>> customerMesProjectList(@Query("pageNo") Integer pageNo,
      @Query("pageSize") Integer pageSize, @Query("projectCode") String projectCode);
  /**
   * Searches by customerName with the same optional paging keys.
   */
  @GET("/api-vip/api/customer/cusListInPro")
  Observable<JsonCallback<CursorPage<List<Customer>>>> cusListInPro(@Query("pageNo") Integer pageNo,
      @Query("pageSize") Integer pageSize, @Query("customerName") String customerName);
  /**
   * Overloads customerMesProjectList on the same path, sending projectCode and userCode with no
   * paging keys. Java picks the variant by argument types: (String, String) here versus (Integer,
   * Integer, String) above.
   */
  @GET("/api-vip/api/customer/customerMesProjectList")
  Observable<JsonCallback<CursorPage<List<Customer>>>> customerMesProjectList(@Query("projectCode") String projectCode, @Query("userCode") String userCode);

  /**
   * Paging values here are Strings, not Integers, and the customer id goes out under the key
   * cusId.
   */
  @GET("/api-vip/api/customer/crmContactDetailList")
  Observable<JsonCallback<List<Contact>>> crmContactDetailList(@Query("cusId") String cusID,@Query("pageNo") String pageNo,
      @Query("pageSize") String pageSize);

  @GET("/api-crm/api/v2/crm/project/projectListUnderCust")
  Observable<JsonResponse<CursorPage<List<Project>>>> projectMesCusList(@Query("pageNo") Integer pageNo,
      @Query("pageSize") Integer pageSize, @Query("custCode") String custCode, @Query("projectName") String projectName);

}
