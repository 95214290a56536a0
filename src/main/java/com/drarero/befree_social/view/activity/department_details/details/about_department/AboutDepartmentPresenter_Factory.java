/*
 * Builds AboutDepartmentPresenter objects from providers of the API client and the preferences
 * manager. get pulls one value from each provider and passes them to newInstance, which calls the
 * constructor, so each get call returns a new presenter.
 */
package com.drarero.befree_social.view.activity.department_details.details.about_department;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutDepartmentPresenter_Factory implements Factory<AboutDepartmentPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public AboutDepartmentPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public AboutDepartmentPresenter get() {
    // Providers are read on every call, never stored, so each presenter receives whatever they
    // return at that moment.
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static AboutDepartmentPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new AboutDepartmentPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  public static AboutDepartmentPresenter newInstance(BsnApi bsnApi,
      PreferencesManager preferencesManager) {
    return new AboutDepartmentPresenter(bsnApi, preferencesManager);
  }
}
