/*
 * Dagger factory for the API client. get() pulls a Retrofit from its provider and hands it to
 * NetworkModule.provideBsnApi, and a null result is rejected.
 */
package com.drarero.befree_social.di;

import com.drarero.befree_social.network.BsnApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates the API client from the Retrofit its provider gives; nothing is cached here.
 */
public final class NetworkModule_ProvideBsnApiFactory implements Factory<BsnApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideBsnApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BsnApi get() {
    return provideBsnApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideBsnApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideBsnApiFactory(module, retrofitProvider);
  }

  public static BsnApi provideBsnApi(NetworkModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // injection fails here instead of leaving a null field.
    return Preconditions.checkNotNullFromProvides(instance.provideBsnApi(retrofit));
  }
}
