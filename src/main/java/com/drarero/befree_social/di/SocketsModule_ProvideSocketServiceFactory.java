/*
 * Exposes SocketsModule.provideSocketService as a Dagger Factory. It keeps one provider per
 * dependency; get() resolves all four and then invokes the module through the static helper, which
 * null-checks the result. create() and the constructor are equivalent ways to build it. The
 * factory itself caches nothing, so each get() runs the module method again.
 */
package com.drarero.befree_social.di;

import com.google.gson.Gson;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.network.sockets.SocketService;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SocketsModule_ProvideSocketServiceFactory implements Factory<SocketService> {
  private final SocketsModule module;

  private final Provider<PreferencesManager> prefsManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<Gson> gsonProvider;

  public SocketsModule_ProvideSocketServiceFactory(SocketsModule module,
      Provider<PreferencesManager> prefsManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<BsnApi> bsnApiProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.prefsManagerProvider = prefsManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.bsnApiProvider = bsnApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SocketService get() {
    // All four providers are resolved before the module runs, so a failure in any one of them
    // surfaces here before any SocketService is built.
    return provideSocketService(module, prefsManagerProvider.get(), okHttpClientProvider.get(), bsnApiProvider.get(), gsonProvider.get());
  }

  public static SocketsModule_ProvideSocketServiceFactory create(SocketsModule module,
      Provider<PreferencesManager> prefsManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<BsnApi> bsnApiProvider,
      Provider<Gson> gsonProvider) {
    return new SocketsModule_ProvideSocketServiceFactory(module, prefsManagerProvider, okHttpClientProvider, bsnApiProvider, gsonProvider);
  }

  public static SocketService provideSocketService(SocketsModule instance,
      PreferencesManager prefsManager, OkHttpClient okHttpClient, BsnApi bsnApi, Gson gson) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, because
    // Dagger forbids null from a @Provides method that is not marked @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideSocketService(prefsManager, okHttpClient, bsnApi, gson));
  }
}
