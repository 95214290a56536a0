/*
 * Dagger factory that builds ImagesRepositoryImpl from three providers for its API client,
 * preferences and compressor. The providers are held and only asked for values when get is called,
 * so the dependencies are resolved lazily at each request.
 */
package com.drarero.befree_social.data.repository.images;

import com.drarero.befree_social.data.repository.images.compressor.CompressorDelegate;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImagesRepositoryImpl_Factory implements Factory<ImagesRepositoryImpl> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<CompressorDelegate> compressorProvider;

  public ImagesRepositoryImpl_Factory(
      Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<CompressorDelegate> compressorProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.compressorProvider = compressorProvider;
  }

  /**
   * Each call asks every provider for its value and builds a new repository; whether instances are
   * shared depends on the providers' scoping.
   */
  @Override
  public ImagesRepositoryImpl get() {
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get(), compressorProvider.get());
  }

  public static ImagesRepositoryImpl_Factory create(
      Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<CompressorDelegate> compressorProvider) {
    return new ImagesRepositoryImpl_Factory(bsnApiProvider, preferencesManagerProvider, compressorProvider);
  }

  /**
   * Creates the repository directly from ready values, without going through providers.
   */
  public static ImagesRepositoryImpl newInstance(BsnApi bsnApi,
      PreferencesManager preferencesManager, CompressorDelegate compressor) {
    return new ImagesRepositoryImpl(bsnApi, preferencesManager, compressor);
  }
}
