/*
 * Supplies the OkHttpClient for dependency injection by taking a Context from mContextProvider and
 * handing it to NetModule.provideOkHttpClient. get asks the provider again on each call and keeps
 * nothing itself, so any reuse comes from the providers around it.
 */
package com.solmeren.analytics.analyticslibrary.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<Context> mContextProvider;

  public NetModule_ProvideOkHttpClientFactory(NetModule module, Provider<Context> mContextProvider) {
    this.module = module;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public OkHttpClient get() {
    // A null from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(mContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideOkHttpClientFactory create(
      NetModule module, Provider<Context> mContextProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, mContextProvider);
  }

  /**
   * Same check for a caller that already holds the Context.
   */
  public static OkHttpClient proxyProvideOkHttpClient(NetModule instance, Context mContext) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(mContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
