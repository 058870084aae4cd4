/*
 * Yields DevExitModel objects by delegating to ApiModule.provideDevExitModel with a Context, an
 * OkHttpClient, a GsonConverterFactory and a Gson. The module and the four providers are fixed at
 * construction, and get() resolves them on demand and passes them through. The static proxy
 * performs the same delegation for values already in hand, and both refuse a null result.
 */
package com.torrilin.torrilin.di.module;

import android.content.Context;

import com.google.gson.Gson;
import com.torrilin.torrilin.model.DevExitModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideDevExitModelFactory implements Factory<DevExitModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  /**
   * Queried on every get() together with the other three providers, never at construction.
   */
  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideDevExitModelFactory(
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
  public DevExitModel get() {
    // Arguments are resolved in the order context, client, converter factory, Gson, matching the
    // module method's parameters; a null return throws NullPointerException rather than being
    // handed out.
    return Preconditions.checkNotNull(
        module.provideDevExitModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get(),
            gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideDevExitModelFactory create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideDevExitModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider, gsonProvider);
  }

  /**
   * Proxies {@link ApiModule#provideDevExitModel(Context, OkHttpClient, GsonConverterFactory,
   * Gson)}.
   */
  public static DevExitModel proxyProvideDevExitModel(
      ApiModule instance,
      Context ctx,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory,
      Gson gson) {
    // No providers are involved: the caller's four objects go straight to the module.
    return Preconditions.checkNotNull(
        instance.provideDevExitModel(ctx, httpClient, converterFactory, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
