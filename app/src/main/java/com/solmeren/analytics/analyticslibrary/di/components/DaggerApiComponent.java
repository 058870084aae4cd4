/*
 * Implements ApiComponent by chaining NetModule's providers: the context feeds the OkHttpClient,
 * which feeds Retrofit, which builds the ApiService handed to HttpManager. A component is made
 * through Builder, which requires a NetModule. The constructor wires the providers once through
 * initialize, and inject later pulls the ApiService from them. The client, Retrofit and service
 * are each built at most once per component, on first request.
 */
package com.solmeren.analytics.analyticslibrary.di.components;

import com.solmeren.analytics.analyticslibrary.di.modules.ApiModule;
import com.solmeren.analytics.analyticslibrary.di.modules.NetModule;
import com.solmeren.analytics.analyticslibrary.di.modules.NetModule_ProvideApiServiceFactory;
import com.solmeren.analytics.analyticslibrary.di.modules.NetModule_ProvideOkHttpClientFactory;
import com.solmeren.analytics.analyticslibrary.di.modules.NetModule_ProvideRetrofitFactory;
import com.solmeren.analytics.analyticslibrary.di.modules.NetModule_ProviderContextFactory;
import com.solmeren.analytics.analyticslibrary.http.HttpManager;
import com.solmeren.analytics.analyticslibrary.http.HttpManager_MembersInjector;
import com.solmeren.analytics.analyticslibrary.model.api.ApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerApiComponent implements ApiComponent {
  private NetModule_ProviderContextFactory providerContextProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private DaggerApiComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Unscoped, so every get() asks the module again for its stored Context.
    this.providerContextProvider = NetModule_ProviderContextFactory.create(builder.netModule);
    // DoubleCheck caches the first client, so later gets in this component return the same
    // instance, matching @ActivityScope.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpClientFactory.create(builder.netModule, providerContextProvider));
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofitFactory.create(builder.netModule, provideOkHttpClientProvider));
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideApiServiceFactory.create(builder.netModule, provideRetrofitProvider));
  }

  @Override
  public void inject(HttpManager httpManager) {
    injectHttpManager(httpManager);
  }

  private HttpManager injectHttpManager(HttpManager instance) {
    // The first call builds the client, Retrofit and service lazily; later injections reuse the
    // cached service.
    HttpManager_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    return instance;
  }

  public static final class Builder {
    private NetModule netModule;

    private Builder() {}

    public ApiComponent build() {
      // NetModule needs a Context in its constructor, so it cannot be created here and must be
      // supplied.
      if (netModule == null) {
        throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApiComponent(this);
    }

    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      // ApiModule declares no providers, so the module is only null-checked and then dropped.
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
