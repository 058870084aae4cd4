/*
 * Supplies RefundModel objects by calling ApiModule.provideRefundModel with four dependencies: a
 * Context, an OkHttpClient, a GsonConverterFactory and a Gson. The dependencies are held as
 * providers and are resolved only inside get(). The static proxy accepts already built values
 * instead. Neither path lets a null model through.
 */
package com.torrilin.torrilin.di.module;

import android.content.Context;

import com.google.gson.Gson;
import com.torrilin.torrilin.model.RefundModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideRefundModelFactory implements Factory<RefundModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  /**
   * Supplies the Gson that is passed as the last argument to provideRefundModel.
   */
  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideRefundModelFactory(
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
   * No instance is cached, so every call resolves all four providers, left to right, and calls the
   * module again. A null model raises NullPointerException through Preconditions.checkNotNull.
   */
  @Override
  public RefundModel get() {
    return Preconditions.checkNotNull(
        module.provideRefundModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get(),
            gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideRefundModelFactory create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideRefundModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider, gsonProvider);
  }

  /**
   * Gives the same checked result as get() for explicitly passed values, with no provider
   * involved.
   */
  public static RefundModel proxyProvideRefundModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory,
      Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideRefundModel(context, httpClient, converterFactory, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
