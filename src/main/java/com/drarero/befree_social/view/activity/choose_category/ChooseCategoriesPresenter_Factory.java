/*
 * Builds ChooseCategoriesPresenter objects for Dagger. It holds the two providers given to create
 * or the constructor. Each get call takes one value from each provider and passes them to
 * newInstance, which calls the presenter's constructor.
 */
package com.drarero.befree_social.view.activity.choose_category;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseCategoriesPresenter_Factory implements Factory<ChooseCategoriesPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public ChooseCategoriesPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public ChooseCategoriesPresenter get() {
    // Both providers are asked on every call, so whether two presenters share an API client or
    // preferences object depends only on how those providers were bound.
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static ChooseCategoriesPresenter_Factory create(
      Provider<BsnApi> bsnApiProvider, Provider<PreferencesManager> preferencesManagerProvider) {
    return new ChooseCategoriesPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  /**
   * Lets code that already holds both dependencies build a presenter without any providers.
   */
  public static ChooseCategoriesPresenter newInstance(
      BsnApi bsnApi, PreferencesManager preferencesManager) {
    return new ChooseCategoriesPresenter(bsnApi, preferencesManager);
  }
}
