/*
 * Supplies a GsonConverterFactory by calling the static AppModule.provideGsonConverterFactory with
 * a Context and a Gson, so no module instance is stored. get() resolves both providers on every
 * call, and the static proxy takes ready values. Both paths throw NullPointerException if the
 * result is null.
 */
package com.torrilin.torrilin.di.module;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class AppModule_ProvideGsonConverterFactoryFactory
    implements Factory<GsonConverterFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideGsonConverterFactoryFactory(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * The Context is resolved before the Gson, following argument order, and no value is kept
   * between calls.
   */
  @Override
  public GsonConverterFactory get() {
    return Preconditions.checkNotNull(
        AppModule.provideGsonConverterFactory(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideGsonConverterFactoryFactory create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvideGsonConverterFactoryFactory(contextProvider, gsonProvider);
  }

  public static GsonConverterFactory proxyProvideGsonConverterFactory(
      Context context, Gson gson) {
    return Preconditions.checkNotNull(
        AppModule.provideGsonConverterFactory(context, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
