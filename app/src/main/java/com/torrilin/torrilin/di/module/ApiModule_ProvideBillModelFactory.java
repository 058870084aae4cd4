/*
 * Bridges ApiModule.provideBillModel to Dagger's Factory<BillModel> so the model can be built
 * lazily. It keeps the module and providers for the Context, OkHttpClient, GsonConverterFactory
 * and Gson, resolves all four when get() runs, and refuses a null result. Static create and
 * proxyProvideBillModel give provider-based and value-based ways to reach the same module method.
 */
package com.torrilin.torrilin.di.module;

import android.content.Context;

import com.google.gson.Gson;
import com.torrilin.torrilin.model.BillModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideBillModelFactory implements Factory<BillModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideBillModelFactory(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BillModel get() {
    // A null return from provideBillModel becomes a NullPointerException with the message below,
    // so callers of get() never receive null.
    return Preconditions.checkNotNull(
        module.provideBillModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get(),
            gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideBillModelFactory create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideBillModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider, gsonProvider);
  }

  /**
   * Meant for callers that already hold the four resolved values. The argument order must match
   * provideBillModel exactly, with Gson last.
   */
  public static BillModel proxyProvideBillModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory,
      Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideBillModel(context, httpClient, converterFactory, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
