/*
 * Builds ShopsPresenter for dependency injection. It holds providers for BsnApi and
 * PreferencesManager, and get() takes one value from each and passes them to the constructor
 * through newInstance, so each get() call creates a new presenter. create is the static way to
 * wrap the two providers.
 */
package com.drarero.befree_social.view.activity.fliter.shops;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopsPresenter_Factory implements Factory<ShopsPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public ShopsPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public ShopsPresenter get() {
    // The arguments follow the constructor's order, API first and then preferences.
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static ShopsPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new ShopsPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  public static ShopsPresenter newInstance(BsnApi bsnApi, PreferencesManager preferencesManager) {
    return new ShopsPresenter(bsnApi, preferencesManager);
  }
}
