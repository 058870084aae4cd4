/*
 * Supplies UploadModel objects by calling ApiModule.uploadModel, which, unlike the other module
 * methods here, has no provide prefix. It passes a Context, an OkHttpClient and a
 * GsonConverterFactory. The providers are stored at construction and asked for values only in
 * get(). proxyUploadModel takes the values directly. Null results are refused on both paths.
 */
package com.torrilin.torrilin.di.module;

import android.content.Context;

import com.torrilin.torrilin.model.UploadModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_UploadModelFactory implements Factory<UploadModel> {
  /**
   * Module instance on which uploadModel is invoked.
   */
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_UploadModelFactory(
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
   * On each call the three providers are asked in argument order and uploadModel runs again, with
   * no caching. If uploadModel returns null, checkNotNull throws NullPointerException with the
   * message below.
   */
  @Override
  public UploadModel get() {
    return Preconditions.checkNotNull(
        module.uploadModel(
            contextProvider.get(), httpClientProvider.get(), converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_UploadModelFactory create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_UploadModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /**
   * Performs the same checked call with caller-supplied arguments, bypassing the providers.
   */
  public static UploadModel proxyUploadModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    return Preconditions.checkNotNull(
        instance.uploadModel(context, httpClient, converterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
