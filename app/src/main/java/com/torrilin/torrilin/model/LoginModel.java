/*
 * Logs a user in through LoginApi and returns the reply, mapped into LoginInfo, as an Observable.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.LoginApi;
import com.torrilin.torrilin.entity.element.LoginInfo;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public class LoginModel extends BaseModel<LoginApi, LoginModel> {

    public LoginModel(@NonNull Context context,
                      @NonNull OkHttpClient okHttpClient,
                      @NonNull GsonConverterFactory gsonConverterFactory) {
        super(context, okHttpClient, gsonConverterFactory);
    }

    @Override
    protected Class<LoginApi> getServiceClass() {
        return LoginApi.class;
    }

    /**
     * The name and password go to the API call unchecked. RxUtil.transformerJsonResponse maps the
     * reply into the LoginInfo type.
     */
    public Observable<LoginInfo> login(String name, String password) {
        return getService().login(name, password)
                .map(RxUtil.transformerJsonResponse());
    }
}
