/*
 * Builds EducationSectionsPresenter instances for the injector from a provider of the API client
 * and one of the preferences manager.
 */
package com.drarero.befree_social.view.fragments.education.sections;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EducationSectionsPresenter_Factory implements Factory<EducationSectionsPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public EducationSectionsPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public EducationSectionsPresenter get() {
    // Each get asks both providers again and constructs a fresh presenter; no instance is kept
    // here.
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static EducationSectionsPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new EducationSectionsPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  /**
   * Direct constructor call for callers that already hold both dependencies, bypassing the
   * providers.
   */
  public static EducationSectionsPresenter newInstance(BsnApi bsnApi,
      PreferencesManager preferencesManager) {
    return new EducationSectionsPresenter(bsnApi, preferencesManager);
  }
}
