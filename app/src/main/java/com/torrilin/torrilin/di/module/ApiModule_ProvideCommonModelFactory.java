/*
 * Supplies CommonModel objects to the dependency graph by passing a Context, an OkHttpClient and a
 * GsonConverterFactory to ApiModule.provideCommonModel. The inputs stay behind providers until
 * get() runs, so constructing the factory or calling create does no work. Both get() and the
 * static proxy turn a null result into an exception.
 */
package com.torrilin.torrilin.di.module;

import android.content.Context;

import com.torrilin.torrilin.model.CommonModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideCommonModelFactory implements Factory<CommonModel> {
  private final ApiModule module;

  /**
   * Providers rather than values are stored, so every get() asks them afresh; whether the same
   * object comes back depends on how they are scoped.
   */
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideCommonModelFactory(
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
  public CommonModel get() {
    // Resolves the three providers in parameter order and calls the module on each call, with no
    // caching; a null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCommonModel(
            contextProvider.get(), httpClientProvider.get(), converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideCommonModelFactory create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideCommonModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /** Proxies {@link ApiModule#provideCommonModel(Context, OkHttpClient, GsonConverterFactory)}. */
  public static CommonModel proxyProvideCommonModel(
      ApiModule instance,
      Context ctx,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    // Uses values the caller has already resolved, bypassing the providers.
    return Preconditions.checkNotNull(
        instance.provideCommonModel(ctx, httpClient, converterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
