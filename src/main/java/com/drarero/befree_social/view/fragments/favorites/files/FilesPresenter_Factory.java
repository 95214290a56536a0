/*
 * Creates FilesPresenter objects for Dagger. On each get it pulls a BsnApi and a
 * PreferencesManager from its providers and passes them to the constructor via newInstance.
 * Nothing is cached, so every get returns a new presenter.
 */
package com.drarero.befree_social.view.fragments.favorites.files;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilesPresenter_Factory implements Factory<FilesPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public FilesPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public FilesPresenter get() {
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static FilesPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new FilesPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  /**
   * Static constructor path that skips the providers when the dependencies are already at hand.
   */
  public static FilesPresenter newInstance(BsnApi bsnApi, PreferencesManager preferencesManager) {
    return new FilesPresenter(bsnApi, preferencesManager);
  }
}
