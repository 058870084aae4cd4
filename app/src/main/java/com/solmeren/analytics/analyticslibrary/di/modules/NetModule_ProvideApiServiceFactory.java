/*
 * Supplies the ApiService for dependency injection by taking a Retrofit from retrofitProvider and
 * handing it to NetModule.provideApiService. get asks the provider again on each call and keeps
 * nothing itself, so any reuse comes from the providers around it.
 */
package com.solmeren.analytics.analyticslibrary.di.modules;

import com.solmeren.analytics.analyticslibrary.model.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideApiServiceFactory(NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // A null from the module fails here with a NullPointerException carrying this message instead
    // of reaching the injection target.
    return Preconditions.checkNotNull(
        module.provideApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideApiServiceFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Same check for a caller that already holds the Retrofit and needs no provider.
   */
  public static ApiService proxyProvideApiService(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
