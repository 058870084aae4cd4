/*
 * Declares the Retrofit sign-in, sign-out, password, menu and user-profile endpoints. Each returns
 * a cold Observable, so a request is sent only when it is subscribed, and again on every new
 * subscription.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.element.LoginInfo;
import com.torrilin.torrilin.entity.element.UserInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {
  @GET("/api-sso/api/v1/getIndexMenu")
  Observable<JsonResponse<LoginInfo>> getIndexMenu();

  @FormUrlEncoded
  @POST("/api-vip/api/user/modifyPasswd")
  Observable<JsonCallback> modifyPasswd(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

  /**
   * Credentials travel in the body as URL-encoded form fields named name and pwd, not in the query
   * string.
   */
  @FormUrlEncoded
  @POST("/api-sso/api/v1/login")
  Observable<JsonResponse<LoginInfo>> login(@Field("name") String userName, @Field("pwd") String pwd);

  @GET("/api-sso/api/v1/logout")
  Observable<JsonCallback> logout(@Query("token") String token);

  @GET("/api-vip/api/user/get")
  Observable<JsonCallback<UserInfo>> getUserInfo();
}
