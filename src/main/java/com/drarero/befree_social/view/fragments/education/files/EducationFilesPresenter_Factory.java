/*
 * Builds EducationFilesPresenter instances for the injector from two providers, one for the API
 * client and one for the preferences manager.
 */
package com.drarero.befree_social.view.fragments.education.files;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EducationFilesPresenter_Factory implements Factory<EducationFilesPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public EducationFilesPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public EducationFilesPresenter get() {
    // Each get asks both providers again and constructs a new presenter; the factory keeps no
    // instance of its own.
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static EducationFilesPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new EducationFilesPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  /**
   * Calls the presenter's constructor directly, for callers that already hold both dependencies.
   */
  public static EducationFilesPresenter newInstance(BsnApi bsnApi,
      PreferencesManager preferencesManager) {
    return new EducationFilesPresenter(bsnApi, preferencesManager);
  }
}
