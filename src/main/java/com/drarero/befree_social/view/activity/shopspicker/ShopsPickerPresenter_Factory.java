/*
 * Builds ShopsPickerPresenter instances for Dagger from two providers, one for the network API and
 * one for the preferences manager. create wraps the two providers, and each get asks both for a
 * value and passes them to newInstance, which calls the constructor directly.
 */
package com.drarero.befree_social.view.activity.shopspicker;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopsPickerPresenter_Factory implements Factory<ShopsPickerPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public ShopsPickerPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public ShopsPickerPresenter get() {
    // The providers are queried on every call, not at construction, so their scoping decides
    // whether presenters share these dependencies.
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static ShopsPickerPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new ShopsPickerPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  public static ShopsPickerPresenter newInstance(BsnApi bsnApi,
      PreferencesManager preferencesManager) {
    return new ShopsPickerPresenter(bsnApi, preferencesManager);
  }
}
