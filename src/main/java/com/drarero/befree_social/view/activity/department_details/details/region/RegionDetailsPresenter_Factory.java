/*
 * Builds RegionDetailsPresenter from Providers of BsnApi and PreferencesManager; get pulls one of
 * each and passes them to the constructor.
 */
package com.drarero.befree_social.view.activity.department_details.details.region;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegionDetailsPresenter_Factory implements Factory<RegionDetailsPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public RegionDetailsPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public RegionDetailsPresenter get() {
    // Each call constructs a new presenter; any sharing has to come from the component's scoping.
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static RegionDetailsPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new RegionDetailsPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  /**
   * Lets callers construct the presenter from instances they already hold, without going through
   * providers.
   */
  public static RegionDetailsPresenter newInstance(BsnApi bsnApi,
      PreferencesManager preferencesManager) {
    return new RegionDetailsPresenter(bsnApi, preferencesManager);
  }
}
