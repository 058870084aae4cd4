/*
 * Dagger factory for Navigator. get builds a new instance on every call, with no caching, and sets
 * its context from the provider before returning it.
 */
package com.torrilin.torrilin.arouter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Navigator_Factory implements Factory<Navigator> {
  private final Provider<Context> contextProvider;

  public Navigator_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public Navigator get() {  
    Navigator instance = new Navigator();
    Navigator_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static Navigator_Factory create(Provider<Context> contextProvider) {  
    return new Navigator_Factory(contextProvider);
  }

  /** Proxies {@link Navigator#Navigator()}. */
  public static Navigator newNavigator() {
    // Returns a Navigator whose context is left unset.
    return new Navigator();
  }
}
