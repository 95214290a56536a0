/*
 * Builds DepartmentDetailsPresenter from two providers. get pulls one BsnApi and one
 * PreferencesManager from them on each call and passes both to newInstance, which just calls the
 * constructor. create only wraps the providers; nothing is fetched until get.
 */
package com.drarero.befree_social.view.activity.department_details;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DepartmentDetailsPresenter_Factory implements Factory<DepartmentDetailsPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public DepartmentDetailsPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public DepartmentDetailsPresenter get() {
    // Both providers are queried on each get, so every presenter built here receives whatever
    // instances the providers return at that moment.
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static DepartmentDetailsPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new DepartmentDetailsPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  public static DepartmentDetailsPresenter newInstance(BsnApi bsnApi,
      PreferencesManager preferencesManager) {
    return new DepartmentDetailsPresenter(bsnApi, preferencesManager);
  }
}
