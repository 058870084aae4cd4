/*
 * Sets the context field of a Navigator from a Context provider. The factory calls the static
 * injectContext right after construction.
 */
package com.torrilin.torrilin.arouter;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Navigator_MembersInjector implements MembersInjector<Navigator> {
  private final Provider<Context> contextProvider;

  public Navigator_MembersInjector(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<Navigator> create(Provider<Context> contextProvider) {  
    return new Navigator_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(Navigator instance) {  
    // Queries the provider on each call, so every Navigator receives whatever Context the provider
    // returns at that moment.
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(Navigator instance, Context context) {  
    // This is a plain field write, so context must not be private to Navigator.
    instance.context = context;
  }
}
