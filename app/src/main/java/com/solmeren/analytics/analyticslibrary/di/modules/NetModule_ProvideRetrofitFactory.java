/*
 * Supplies the Retrofit for dependency injection by taking an OkHttpClient from clientProvider and
 * handing it to NetModule.provideRetrofit. get asks the provider again on each call and keeps
 * nothing itself, so any reuse comes from the providers around it.
 */
package com.solmeren.analytics.analyticslibrary.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<OkHttpClient> clientProvider;

  public NetModule_ProvideRetrofitFactory(NetModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // A null from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideRetrofit(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideRetrofitFactory create(
      NetModule module, Provider<OkHttpClient> clientProvider) {
    return new NetModule_ProvideRetrofitFactory(module, clientProvider);
  }

  /**
   * Same check for a caller that already holds the client.
   */
  public static Retrofit proxyProvideRetrofit(NetModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
