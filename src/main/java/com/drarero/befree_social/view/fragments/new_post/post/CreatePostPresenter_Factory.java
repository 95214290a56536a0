/*
 * Builds CreatePostPresenter instances for Dagger. get() takes one value from each of the three
 * providers and passes them to newInstance, so every get call constructs a new presenter from
 * whatever those providers return at that moment.
 */
package com.drarero.befree_social.view.fragments.new_post.post;

import com.drarero.befree_social.data.repository.images.ImagesRepository;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePostPresenter_Factory implements Factory<CreatePostPresenter> {
  private final Provider<ImagesRepository> imagesRepositoryProvider;

  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public CreatePostPresenter_Factory(Provider<ImagesRepository> imagesRepositoryProvider,
      Provider<BsnApi> bsnApiProvider, Provider<PreferencesManager> preferencesManagerProvider) {
    this.imagesRepositoryProvider = imagesRepositoryProvider;
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public CreatePostPresenter get() {
    // Provider values are passed in the constructor's parameter order: images repository, API,
    // then preferences.
    return newInstance(imagesRepositoryProvider.get(), bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  /**
   * Only wraps the providers; none is queried until get is called.
   */
  public static CreatePostPresenter_Factory create(
      Provider<ImagesRepository> imagesRepositoryProvider,
      Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new CreatePostPresenter_Factory(imagesRepositoryProvider, bsnApiProvider, preferencesManagerProvider);
  }

  /**
   * Lets callers construct the presenter directly from ready instances, bypassing the providers.
   */
  public static CreatePostPresenter newInstance(ImagesRepository imagesRepository, BsnApi bsnApi,
      PreferencesManager preferencesManager) {
    return new CreatePostPresenter(imagesRepository, bsnApi, preferencesManager);
  }
}
