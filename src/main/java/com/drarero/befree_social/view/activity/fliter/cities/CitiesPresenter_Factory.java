/*
 * Builds CitiesPresenter instances for dependency injection. On every call, get pulls a BsnApi and
 * a PreferencesManager from their providers and passes them to newInstance, which calls the
 * injected constructor. create is the static entry point for making the factory.
 */
package com.drarero.befree_social.view.activity.fliter.cities;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CitiesPresenter_Factory implements Factory<CitiesPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public CitiesPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public CitiesPresenter get() {
    // Nothing is cached here, so each get yields a new presenter.
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static CitiesPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new CitiesPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  public static CitiesPresenter newInstance(BsnApi bsnApi, PreferencesManager preferencesManager) {
    return new CitiesPresenter(bsnApi, preferencesManager);
  }
}
