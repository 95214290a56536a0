/*
 * Lets the generated component obtain an OkHttpClient through NetworkModule, via a static provide
 * method that applies a non-null check.
 */
package com.drarero.befree_social.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Holds no instance: each get() asks the module for a new OkHttpClient.
 */
public final class NetworkModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkhttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkhttpClient(module);
  }

  public static NetworkModule_ProvideOkhttpClientFactory create(NetworkModule module) {
    return new NetworkModule_ProvideOkhttpClientFactory(module);
  }

  public static OkHttpClient provideOkhttpClient(NetworkModule instance) {
    // provideOkhttpClient returns a newly constructed client, so this check passes on every call;
    // it throws only if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient());
  }
}
