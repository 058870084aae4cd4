/*
 * Supplies Gson by calling the static AppModule.provideGson with the Context from its single
 * provider, so no module instance is held. get() asks the provider and calls the module on every
 * invocation. proxyProvideGson makes the same null-checked call with a Context passed in by the
 * caller.
 */
package com.torrilin.torrilin.di.module;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGsonFactory implements Factory<Gson> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideGsonFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        AppModule.provideGson(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideGsonFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideGsonFactory(contextProvider);
  }

  public static Gson proxyProvideGson(Context context) {
    return Preconditions.checkNotNull(
        AppModule.provideGson(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
