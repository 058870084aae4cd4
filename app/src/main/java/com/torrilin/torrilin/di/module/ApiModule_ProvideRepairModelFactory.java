/*
 * Supplies RepairModel objects, whose type lives in the repair.api package, by calling
 * ApiModule.provideRepairModel with a Context, an OkHttpClient and a GsonConverterFactory.
 * Construction only records the module and the three providers. get() resolves them on demand,
 * while proxyProvideRepairModel takes concrete values. A null result is rejected on both paths.
 */
package com.torrilin.torrilin.di.module;

import android.content.Context;

import com.torrilin.torrilin.repair.api.RepairModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideRepairModelFactory implements Factory<RepairModel> {
  /**
   * Module instance on which provideRepairModel is invoked.
   */
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideRepairModelFactory(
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
   * Every call fetches a fresh value from each provider in argument order and calls the module
   * again, so repeated calls can yield different RepairModel objects. A null result throws
   * NullPointerException with the message below.
   */
  @Override
  public RepairModel get() {
    return Preconditions.checkNotNull(
        module.provideRepairModel(
            contextProvider.get(), httpClientProvider.get(), converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideRepairModelFactory create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideRepairModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /**
   * Performs the same checked call without providers, for callers that already hold the three
   * arguments.
   */
  public static RepairModel proxyProvideRepairModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    return Preconditions.checkNotNull(
        instance.provideRepairModel(context, httpClient, converterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
