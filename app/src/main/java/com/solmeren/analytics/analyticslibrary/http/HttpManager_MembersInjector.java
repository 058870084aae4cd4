/*
 * Sets HttpManager's package-private apiService field, so this class must stay in HttpManager's
 * package. injectMembers pulls a service from the held provider, while the static
 * injectApiService, which DaggerApiComponent uses, takes the service directly.
 */
package com.solmeren.analytics.analyticslibrary.http;

import com.solmeren.analytics.analyticslibrary.model.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HttpManager_MembersInjector implements MembersInjector<HttpManager> {
  private final Provider<ApiService> apiServiceProvider;

  public HttpManager_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<HttpManager> create(Provider<ApiService> apiServiceProvider) {
    return new HttpManager_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(HttpManager instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(HttpManager instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
