/*
 * Adapts AppModule.provideOkHttpClient to Dagger's Factory. Each get() first takes a Context from
 * contextProvider, then asks the module again for a client. Nothing is cached here.
 */
package com.torrilin.torrilin.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideOkHttpClientFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // If the module returns a null client, NullPointerException is thrown here with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideOkHttpClientFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideOkHttpClientFactory(module, contextProvider);
  }

  /**
   * Same as get(), but the Context is passed in directly instead of coming from a provider.
   */
  public static OkHttpClient proxyProvideOkHttpClient(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
