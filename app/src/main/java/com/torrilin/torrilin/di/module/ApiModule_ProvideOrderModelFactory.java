/*
 * Hands out OrderModel objects by calling ApiModule.provideOrderModel with a Context, an
 * OkHttpClient and a GsonConverterFactory. The three dependencies are kept as providers and
 * resolved in get(). The static proxy performs the same call with values the caller supplies, and
 * both reject a null model.
 */
package com.torrilin.torrilin.di.module;

import android.content.Context;

import com.torrilin.torrilin.model.OrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideOrderModelFactory implements Factory<OrderModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  /**
   * Asked for a client on every get(); whether the client is shared across calls depends on this
   * provider.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideOrderModelFactory(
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
  public OrderModel get() {
    // Dependencies are requested in parameter order before the module call; a null OrderModel ends
    // in NullPointerException with the message below, not in a null injection.
    return Preconditions.checkNotNull(
        module.provideOrderModel(
            contextProvider.get(), httpClientProvider.get(), converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideOrderModelFactory create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    // Equivalent to the constructor; no provider is queried.
    return new ApiModule_ProvideOrderModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /** Proxies {@link ApiModule#provideOrderModel(Context, OkHttpClient, GsonConverterFactory)}. */
  public static OrderModel proxyProvideOrderModel(
      ApiModule instance,
      Context ctx,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    return Preconditions.checkNotNull(
        instance.provideOrderModel(ctx, httpClient, converterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
