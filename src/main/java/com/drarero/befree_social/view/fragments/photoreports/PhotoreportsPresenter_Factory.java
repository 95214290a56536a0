/*
 * Builds presenters for injection. get takes an API client and a preferences manager from the two
 * providers each time and passes them to newInstance, which calls the presenter constructor;
 * create wraps the providers into a factory.
 */
package com.drarero.befree_social.view.fragments.photoreports;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoreportsPresenter_Factory implements Factory<PhotoreportsPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public PhotoreportsPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public PhotoreportsPresenter get() {
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static PhotoreportsPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new PhotoreportsPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  /**
   * Static, so a presenter can be built from ready instances without a factory object.
   */
  public static PhotoreportsPresenter newInstance(BsnApi bsnApi,
      PreferencesManager preferencesManager) {
    return new PhotoreportsPresenter(bsnApi, preferencesManager);
  }
}
