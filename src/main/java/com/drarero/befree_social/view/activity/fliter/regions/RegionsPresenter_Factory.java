/*
 * Dagger factory that builds a RegionsPresenter from providers of BsnApi and PreferencesManager.
 * get asks both providers and builds a new presenter on each call.
 */
package com.drarero.befree_social.view.activity.fliter.regions;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegionsPresenter_Factory implements Factory<RegionsPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public RegionsPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public RegionsPresenter get() {
    // Gives each call a new presenter, unless the component wraps this factory in a scope.
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static RegionsPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new RegionsPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  /**
   * Lets other code build the presenter directly with ready dependencies, without providers.
   */
  public static RegionsPresenter newInstance(BsnApi bsnApi, PreferencesManager preferencesManager) {
    return new RegionsPresenter(bsnApi, preferencesManager);
  }
}
