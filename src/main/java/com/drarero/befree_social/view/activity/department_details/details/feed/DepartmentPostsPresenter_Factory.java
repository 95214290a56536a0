/*
 * Builds DepartmentPostsPresenter instances for injection. get takes a BsnApi and a
 * PreferencesManager from their providers on every call and passes them to the constructor, so
 * each call returns a new presenter. create and newInstance do the same two steps as static
 * helpers.
 */
package com.drarero.befree_social.view.activity.department_details.details.feed;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DepartmentPostsPresenter_Factory implements Factory<DepartmentPostsPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public DepartmentPostsPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public DepartmentPostsPresenter get() {
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static DepartmentPostsPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new DepartmentPostsPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  public static DepartmentPostsPresenter newInstance(BsnApi bsnApi,
      PreferencesManager preferencesManager) {
    return new DepartmentPostsPresenter(bsnApi, preferencesManager);
  }
}
