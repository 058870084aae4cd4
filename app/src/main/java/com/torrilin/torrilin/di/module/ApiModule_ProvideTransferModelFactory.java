/*
 * Supplies TransferModel objects by passing a Context, an OkHttpClient, a GsonConverterFactory and
 * a Gson to ApiModule.provideTransferModel. The constructor and create only keep references to the
 * module and the four providers. The dependencies are resolved when get() runs.
 * proxyProvideTransferModel instead takes the four values from its caller. A null result fails on
 * both paths.
 */
package com.torrilin.torrilin.di.module;

import android.content.Context;

import com.google.gson.Gson;
import com.torrilin.torrilin.model.TransferModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideTransferModelFactory implements Factory<TransferModel> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  /**
   * Provider of the Gson that becomes the fourth argument of provideTransferModel.
   */
  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideTransferModelFactory(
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
   * The four providers are asked left to right (context, client, converter factory, Gson) on every
   * call, and a new module call follows. Nothing is cached. A null return throws
   * NullPointerException with the message below.
   */
  @Override
  public TransferModel get() {
    return Preconditions.checkNotNull(
        module.provideTransferModel(
            contextProvider.get(),
            httpClientProvider.get(),
            converterFactoryProvider.get(),
            gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideTransferModelFactory create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideTransferModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider, gsonProvider);
  }

  /**
   * Performs the same checked module call, with arguments supplied directly rather than through
   * providers.
   */
  public static TransferModel proxyProvideTransferModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory,
      Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideTransferModel(context, httpClient, converterFactory, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
