/*
 * Supplies ReceivableModel objects by passing a Context, an OkHttpClient, a GsonConverterFactory
 * and a Gson to ApiModule.provideReceivableModel. The constructor and create only store the module
 * and the four providers, so nothing is resolved until get() runs. proxyProvideReceivableModel
 * skips the providers and takes the four values directly. Both paths reject a null result.
 */
package com.torrilin.torrilin.di.module;

import android.content.Context;

import com.google.gson.Gson;
import com.torrilin.torrilin.model.ReceivableModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideReceivableModelFactory implements Factory<ReceivableModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  /**
   * Provider for the fourth argument. The Project, Repair, Stock and Upload factories in this
   * package take no such provider.
   */
  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideReceivableModelFactory(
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

  /**
   * The providers are asked in argument order, from context to Gson, on every call, and the module
   * method runs anew each time. A null return makes checkNotNull throw NullPointerException with
   * the message below.
   */
  @Override
  public ReceivableModel get() {
    return Preconditions.checkNotNull(
        module.provideReceivableModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get(),
            gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideReceivableModelFactory create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideReceivableModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider, gsonProvider);
  }

  /**
   * Performs the same null-checked call with values the caller supplies, so the providers are
   * bypassed.
   */
  public static ReceivableModel proxyProvideReceivableModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory,
      Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideReceivableModel(context, httpClient, converterFactory, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
