/*
 * Dagger factory for Retrofit. get() draws a PreferencesManager, an OkHttpClient and a Gson from
 * its three providers and passes them to NetworkModule.provideRetrofitRxApi, which sets the stored
 * base URL, the RxJava 2 call adapter and the Gson converter. The static create and
 * provideRetrofitRxApi methods let the generated component wire the factory and call the module
 * directly.
 */
package com.drarero.befree_social.di;

import com.google.gson.Gson;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds a Retrofit through NetworkModule, taking preferences, a client and Gson from their
 * providers on every get().
 */
public final class NetworkModule_ProvideRetrofitRxApiFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideRetrofitRxApiFactory(NetworkModule module,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are asked in argument order, preferences first. Each call builds a new
    // Retrofit whose base URL is whatever getBaseUrl returns at that moment.
    return provideRetrofitRxApi(module, preferencesManagerProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideRetrofitRxApiFactory create(NetworkModule module,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideRetrofitRxApiFactory(module, preferencesManagerProvider, okHttpClientProvider, gsonProvider);
  }

  public static Retrofit provideRetrofitRxApi(NetworkModule instance,
      PreferencesManager preferencesManager, OkHttpClient okHttpClient, Gson gson) {
    // Retrofit.Builder rejects a base URL that does not end in "/", so a malformed stored BASE_URL
    // throws from this call rather than producing a null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitRxApi(preferencesManager, okHttpClient, gson));
  }
}
