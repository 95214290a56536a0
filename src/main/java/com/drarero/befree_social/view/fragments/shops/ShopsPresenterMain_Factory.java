/*
 * Creates ShopsPresenterMain instances for Dagger from providers of the API and the preferences
 * manager. create wraps the two providers, and get pulls a current value from each and passes them
 * to newInstance, which calls the injectable constructor.
 */
package com.drarero.befree_social.view.fragments.shops;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopsPresenterMain_Factory implements Factory<ShopsPresenterMain> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public ShopsPresenterMain_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public ShopsPresenterMain get() {
    // No instance is cached here, so each get call builds a new presenter.
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static ShopsPresenterMain_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new ShopsPresenterMain_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  public static ShopsPresenterMain newInstance(BsnApi bsnApi,
      PreferencesManager preferencesManager) {
    return new ShopsPresenterMain(bsnApi, preferencesManager);
  }
}
