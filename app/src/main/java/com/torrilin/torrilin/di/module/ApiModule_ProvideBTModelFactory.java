/*
 * Wraps ApiModule.provideBTModel as a Dagger Factory<BTModel>. The constructor stores the module
 * and one Provider per parameter, and get() draws a value from each provider at call time, passes
 * them to the module and rejects a null result. The static create method builds the same object,
 * and proxyProvideBTModel performs the call with already-resolved arguments instead of providers.
 */
package com.torrilin.torrilin.di.module;

import android.content.Context;

import com.torrilin.torrilin.model.BTModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideBTModelFactory implements Factory<BTModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideBTModelFactory(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public BTModel get() {
    // Providers are asked for their values only here, not in the constructor, so building the
    // factory never triggers construction of the Context, client or converter factory. This class
    // keeps no result, so each get() call reaches the module again.
    return Preconditions.checkNotNull(
        module.provideBTModel(
            contextProvider.get(), httpClientProvider.get(), converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideBTModelFactory create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideBTModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  public static BTModel proxyProvideBTModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    return Preconditions.checkNotNull(
        instance.provideBTModel(context, httpClient, converterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
