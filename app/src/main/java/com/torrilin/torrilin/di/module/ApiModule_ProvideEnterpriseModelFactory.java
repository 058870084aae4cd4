/*
 * Makes EnterpriseModel objects available for injection through ApiModule.provideEnterpriseModel,
 * which receives a Context, an OkHttpClient, a GsonConverterFactory and a Gson. Holding providers
 * instead of values lets get() fetch the dependencies only when a model is actually requested.
 * Both get() and the static proxy pass the module's result through a non-null check.
 */
package com.torrilin.torrilin.di.module;

import android.content.Context;

import com.google.gson.Gson;
import com.torrilin.torrilin.model.EnterpriseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideEnterpriseModelFactory implements Factory<EnterpriseModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  /**
   * Like the other providers, this one is consulted once per get().
   */
  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideEnterpriseModelFactory(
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
  public EnterpriseModel get() {
    // Fetches the four dependencies, calls the module, and returns its result unchanged unless it
    // is null, in which case NullPointerException is thrown with this message; nothing is cached
    // between calls.
    return Preconditions.checkNotNull(
        module.provideEnterpriseModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get(),
            gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideEnterpriseModelFactory create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<Gson> gsonProvider) {
    // Builds a new factory each time it is called; the providers are stored as given.
    return new ApiModule_ProvideEnterpriseModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider, gsonProvider);
  }

  /**
   * Proxies {@link ApiModule#provideEnterpriseModel(Context, OkHttpClient, GsonConverterFactory,
   * Gson)}.
   */
  public static EnterpriseModel proxyProvideEnterpriseModel(
      ApiModule instance,
      Context ctx,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory,
      Gson gson) {
    // Applies the same null check as get() to caller-supplied arguments.
    return Preconditions.checkNotNull(
        instance.provideEnterpriseModel(ctx, httpClient, converterFactory, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
