/*
 * Builds ShopPresenter instances. get() pulls a BsnApi and a PreferencesManager from the two
 * providers on every call and passes them to newInstance, so each get() creates a new presenter.
 * The static create and newInstance let callers build the factory, or a presenter, without using
 * the constructors directly.
 */
package com.drarero.befree_social.view.activity.shop;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopPresenter_Factory implements Factory<ShopPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public ShopPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public ShopPresenter get() {
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static ShopPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new ShopPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  public static ShopPresenter newInstance(BsnApi bsnApi, PreferencesManager preferencesManager) {
    return new ShopPresenter(bsnApi, preferencesManager);
  }
}
