/*
 * Builds CreatePhotoreportPresenter for Dagger. get takes an ImagesRepository, a BsnApi and a
 * PreferencesManager from their providers and hands them to the presenter's constructor. The
 * static newInstance accepts dependencies the caller already has, and create wraps the three
 * providers in a new factory.
 */
package com.drarero.befree_social.view.fragments.new_post.photoreport;

import com.drarero.befree_social.data.repository.images.ImagesRepository;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePhotoreportPresenter_Factory implements Factory<CreatePhotoreportPresenter> {
  private final Provider<ImagesRepository> imagesRepositoryProvider;

  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public CreatePhotoreportPresenter_Factory(
      Provider<ImagesRepository> imagesRepositoryProvider, Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.imagesRepositoryProvider = imagesRepositoryProvider;
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public CreatePhotoreportPresenter get() {
    // Each call constructs a new presenter; only the providers decide whether its dependencies are
    // shared with other instances.
    return newInstance(imagesRepositoryProvider.get(), bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static CreatePhotoreportPresenter_Factory create(
      Provider<ImagesRepository> imagesRepositoryProvider, Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new CreatePhotoreportPresenter_Factory(imagesRepositoryProvider, bsnApiProvider, preferencesManagerProvider);
  }

  public static CreatePhotoreportPresenter newInstance(ImagesRepository imagesRepository,
      BsnApi bsnApi, PreferencesManager preferencesManager) {
    return new CreatePhotoreportPresenter(imagesRepository, bsnApi, preferencesManager);
  }
}
