/*
 * Supplies the networking stack for injection: a stored Context, an OkHttpClient with timeouts and
 * logging, a Retrofit built on that client, and the ApiService proxy that Retrofit creates. Each
 * provider takes the previous one's product as its parameter, so Dagger builds them in that order.
 * The three scoped providers are reused within one component.
 */
package com.solmeren.analytics.analyticslibrary.di.modules;

import android.content.Context;

import com.solmeren.analytics.analyticslibrary.constants.Constatns;
import com.solmeren.analytics.analyticslibrary.di.scopes.ActivityScope;
import com.solmeren.analytics.analyticslibrary.model.api.ApiService;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetModule {

    private Context context;

    /**
     * A null context passes here but fails when it is read through
     * NetModule_ProviderContextFactory.
     */
    public NetModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context providerContext() {
        return context;
    }

    //Provide关键字用来通过Dagger完成实例化，即通过依赖注入完成实例化
    //我们通过new的方式，手动创建实例，然后通过Scope修饰
    @Provides
    @ActivityScope
    public OkHttpClient provideOkHttpClient(Context mContext){

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs headers and full bodies of every request and response.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();

        return okHttpClient;
    }

    //这里我们需要的是完成一个单例实例化，那么就可以用Scope修饰提供
    //当然也可以用@Singleton(与Scope的作用相同，单例)
    @Provides
    @ActivityScope
    public Retrofit provideRetrofit(OkHttpClient client) {
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                // 设置网络请求的域名，这里取决于web服务器的地址
                .baseUrl(Constatns.URL.base_url)
                // 设置数据解析器，这里采用GSON解析
                .addConverterFactory(GsonConverterFactory.create())
                // 同时支持Rxjava
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }

    @Provides
    @ActivityScope
    public ApiService provideApiService(Retrofit retrofit) {
        // Returns a proxy whose methods become HTTP calls against the base URL, with Gson bodies
        // and RxJava2 Observables.
        return retrofit.create(ApiService.class);
    }
}
