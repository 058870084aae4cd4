/*
 * Wires the app-level graph. The builder requires an AppModule, initialize turns it into a context
 * factory, and navigator() hands out a Navigator made from that context.
 */
package com.torrilin.torrilin.di.component;

import com.torrilin.torrilin.arouter.Navigator;
import com.torrilin.torrilin.arouter.Navigator_Factory;
import com.torrilin.torrilin.di.module.AppModule;
import com.torrilin.torrilin.di.module.AppModule_ProvideAppContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  private AppModule_ProvideAppContextFactory provideAppContextProvider;

  private Provider<Navigator> navigatorProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideAppContextProvider = AppModule_ProvideAppContextFactory.create(builder.appModule);
    // DoubleCheck makes the Navigator a lazy single instance per component: the first get() builds
    // it, and later calls return the same object.
    this.navigatorProvider =
        DoubleCheck.provider(Navigator_Factory.create(provideAppContextProvider));
  }

  @Override
  public Navigator navigator() {
    return navigatorProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // If appModule() was never called, build fails at once with a message naming the missing
      // module.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module throws NullPointerException here, not later at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
