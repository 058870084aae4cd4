/*
 * Supplies AccurateStockModel to the stock subcomponent, built from the application context, the
 * OkHttp client and the Gson converter factory.
 */
package com.torrilin.torrilin.stock;

import android.content.Context;

import com.torrilin.torrilin.di.module.ApiModule;
import com.torrilin.torrilin.di.qualifier.ForApplication;
import com.torrilin.torrilin.stock.api.AccurateStockModel;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class StockApiModule extends ApiModule {
    @StockScope
    @Provides
    AccurateStockModel provideAccurateStockModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory) {
        return new AccurateStockModel(context, httpClient, converterFactory);
    }
}
