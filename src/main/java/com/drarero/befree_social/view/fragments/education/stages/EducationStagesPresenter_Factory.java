/*
 * Builds EducationStagesPresenter instances for Dagger. The factory keeps providers for BsnApi and
 * PreferencesManager. On each get it pulls one of each and passes them to the presenter's
 * constructor through newInstance.
 */
package com.drarero.befree_social.view.fragments.education.stages;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EducationStagesPresenter_Factory implements Factory<EducationStagesPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public EducationStagesPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public EducationStagesPresenter get() {
    // No instance is cached here, so each get returns a new presenter built from whatever the two
    // providers return at that moment.
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static EducationStagesPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new EducationStagesPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  /**
   * Static path that takes ready dependencies directly, without going through the providers.
   */
  public static EducationStagesPresenter newInstance(BsnApi bsnApi,
      PreferencesManager preferencesManager) {
    return new EducationStagesPresenter(bsnApi, preferencesManager);
  }
}
