/*
 * Supplies StockModel objects by handing a Context, an OkHttpClient and a GsonConverterFactory to
 * ApiModule.provideStockModel. The module and the three providers are stored at construction, and
 * values are pulled from the providers only when get() is called. The static proxy accepts the
 * values directly. Both paths throw if the module returns null.
 */
package com.torrilin.torrilin.di.module;

import android.content.Context;

import com.torrilin.torrilin.model.StockModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideStockModelFactory implements Factory<StockModel> {
  /**
   * Module instance on which provideStockModel is invoked.
   */
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideStockModelFactory(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  /**
   * Providers are queried in argument order on each call, and the module method is invoked each
   * time, with no caching in this class. checkNotNull turns a null result into a
   * NullPointerException carrying the message below.
   */
  @Override
  public StockModel get() {
    return Preconditions.checkNotNull(
        module.provideStockModel(
            contextProvider.get(), httpClientProvider.get(), converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideStockModelFactory create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideStockModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /**
   * Applies the same null check to a direct call, without any provider.
   */
  public static StockModel proxyProvideStockModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    return Preconditions.checkNotNull(
        instance.provideStockModel(context, httpClient, converterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
