package com.torrilin.torrilin.api;

import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.element.LoginInfo;
import com.torrilin.torrilin.entity.element.UserInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LoginApi {
  @GET("/api-sso/api/v1/getIndexMenu")
  Observable<JsonResponse<LoginInfo>> getIndexMenu();

  @GET("/api-vip/api/user/modifyPasswd")
  Observable<JsonCallback> modifyPasswd(@Query("oldPassword") String oldPassword, @Query("newPassword") String newPassword);

  @GET("/api-sso/api/v1/login")
  Observable<JsonResponse<LoginInfo>> login(@Query("name") String userName, @Query("pwd") String pwd);

  @GET("/api-sso/api/v1/logout")
  Observable<JsonCallback> logout(@Query("token") String token);

  @GET("/api-vip/api/user/get")
  Observable<JsonCallback<UserInfo>> getUserInfo();
}
