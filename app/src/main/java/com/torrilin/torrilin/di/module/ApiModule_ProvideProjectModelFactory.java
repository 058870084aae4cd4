/*
 * Supplies ProjectModel objects by calling ApiModule.provideProjectModel with a Context, an
 * OkHttpClient and a GsonConverterFactory. The constructor only stores the module and the three
 * providers, and none of them is asked for a value until get() runs. The static proxy makes the
 * same call with objects the caller already holds. Both paths refuse a null result.
 */
package com.torrilin.torrilin.di.module;

import android.content.Context;

import com.torrilin.torrilin.model.ProjectModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideProjectModelFactory implements Factory<ProjectModel> {
  /**
   * Module instance on which provideProjectModel is invoked each time a value is requested.
   */
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApiModule_ProvideProjectModelFactory(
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
   * Each call asks all three providers again and calls the module again, so nothing is cached
   * here. If the module returns null, Preconditions.checkNotNull throws NullPointerException with
   * the message below.
   */
  @Override
  public ProjectModel get() {
    return Preconditions.checkNotNull(
        module.provideProjectModel(
            contextProvider.get(), httpClientProvider.get(), converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideProjectModelFactory create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApiModule_ProvideProjectModelFactory(
        module, contextProvider, httpClientProvider, converterFactoryProvider);
  }

  /**
   * Performs the same checked call as get(), but no provider is touched, so the caller controls
   * exactly which context, client and converter factory are used.
   */
  public static ProjectModel proxyProvideProjectModel(
      ApiModule instance,
      Context context,
      OkHttpClient httpClient,
      GsonConverterFactory converterFactory) {
    return Preconditions.checkNotNull(
        instance.provideProjectModel(context, httpClient, converterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
