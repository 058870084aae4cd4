/*
 * Adapts NetModule's context method to Dagger's Factory interface. Both get and the static proxy
 * call the module anew on each use, and they throw NullPointerException with the given message if
 * it returns null.
 */
package com.solmeren.analytics.analyticslibrary.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProviderContextFactory implements Factory<Context> {
  private final NetModule module;

  public NetModule_ProviderContextFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.providerContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProviderContextFactory create(NetModule module) {
    return new NetModule_ProviderContextFactory(module);
  }

  public static Context proxyProviderContext(NetModule instance) {
    return Preconditions.checkNotNull(
        instance.providerContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
