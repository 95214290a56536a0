/*
 * Builds PhotosPresenter instances for dependency injection. get asks each of the two providers
 * for a value and passes both to newInstance, which calls the constructor. create and the
 * constructor only store the providers, so no dependency is obtained until get runs.
 */
package com.drarero.befree_social.view.fragments.favorites.photos;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotosPresenter_Factory implements Factory<PhotosPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public PhotosPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public PhotosPresenter get() {
    // Each call constructs a new presenter from whatever the providers return at that moment.
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static PhotosPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new PhotosPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  public static PhotosPresenter newInstance(BsnApi bsnApi, PreferencesManager preferencesManager) {
    return new PhotosPresenter(bsnApi, preferencesManager);
  }
}
