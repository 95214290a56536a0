/*
 * Dagger factory for PhotoreportPresenter: create keeps an API provider and a preferences
 * provider, and get reads both and hands them to newInstance, which calls the presenter's
 * constructor. Every get call produces a new presenter, and newInstance builds one from values a
 * caller already holds.
 */
package com.drarero.befree_social.view.activity.photoreport;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoreportPresenter_Factory implements Factory<PhotoreportPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public PhotoreportPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public PhotoreportPresenter get() {
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static PhotoreportPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new PhotoreportPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  public static PhotoreportPresenter newInstance(BsnApi bsnApi,
      PreferencesManager preferencesManager) {
    return new PhotoreportPresenter(bsnApi, preferencesManager);
  }
}
