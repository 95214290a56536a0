/*
 * Builds ShopsFavoritePresenter instances for injection. Each get call pulls a BsnApi and a
 * PreferencesManager from their providers and passes them to the constructor through newInstance.
 * create wraps two providers in a factory, and newInstance builds a presenter from ready values
 * without any provider.
 */
package com.drarero.befree_social.view.fragments.favorites.shops;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopsFavoritePresenter_Factory implements Factory<ShopsFavoritePresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public ShopsFavoritePresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public ShopsFavoritePresenter get() {
    // Both providers are queried on each call, and each get returns a newly constructed presenter.
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static ShopsFavoritePresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new ShopsFavoritePresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  public static ShopsFavoritePresenter newInstance(BsnApi bsnApi,
      PreferencesManager preferencesManager) {
    return new ShopsFavoritePresenter(bsnApi, preferencesManager);
  }
}
