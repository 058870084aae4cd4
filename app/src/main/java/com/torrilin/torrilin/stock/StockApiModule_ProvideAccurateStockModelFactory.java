/*
 * Dagger factory that produces an AccurateStockModel. It pulls a context, an OkHttp client and a
 * Gson converter factory from its providers and passes them to StockApiModule's provider method.
 * Generated components build it once with create() and then call get() for each request.
 * proxyProvideAccurateStockModel calls the same module method with values the caller already
 * holds.
 */
package com.torrilin.torrilin.stock;

import android.content.Context;

import com.torrilin.torrilin.stock.api.AccurateStockModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class StockApiModule_ProvideAccurateStockModelFactory
        implements Factory<AccurateStockModel> {
    private final StockApiModule module;

    private final Provider<Context> contextProvider;

    private final Provider<OkHttpClient> httpClientProvider;

    private final Provider<GsonConverterFactory> convertFactoryProvider;

    public StockApiModule_ProvideAccurateStockModelFactory(
            StockApiModule module,
            Provider<Context> contextProvider,
            Provider<OkHttpClient> httpClientProvider,
            Provider<GsonConverterFactory> convertFactoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.httpClientProvider = httpClientProvider;
        this.convertFactoryProvider = convertFactoryProvider;
    }

    @Override
    public AccurateStockModel get() {
        // If the module method returns null, this throws a NullPointerException carrying the
        // message below, because the binding is not @Nullable.
        return Preconditions.checkNotNull(
                module.provideAccurateStockModel(
                        contextProvider.get(), httpClientProvider.get(), convertFactoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static StockApiModule_ProvideAccurateStockModelFactory create(
            StockApiModule module,
            Provider<Context> contextProvider,
            Provider<OkHttpClient> httpClientProvider,
            Provider<GsonConverterFactory> convertFactoryProvider) {
        return new StockApiModule_ProvideAccurateStockModelFactory(
                module, contextProvider, httpClientProvider, convertFactoryProvider);
    }

    /**
     * Proxies {@link StockApiModule#provideAccurateStockModel(Context,OkHttpClient,GsonConverterFactory)}.
     */
    public static AccurateStockModel proxyProvideAccurateStockModel(
            StockApiModule instance,
            Context context,
            OkHttpClient httpClient,
            GsonConverterFactory converterFactory) {
        // Uses no providers: the caller supplies the module and the arguments, and the same null
        // check applies.
        return Preconditions.checkNotNull(
                instance.provideAccurateStockModel(context, httpClient, converterFactory),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
