/*
 * Builds RepliesTabPresenter instances. get pulls a BsnApi and a PreferencesManager from the two
 * providers on each call and passes them to newInstance, which calls the injected constructor.
 * newInstance can also be called directly with values already in hand.
 */
package com.drarero.befree_social.view.fragments.replies.likes;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepliesTabPresenter_Factory implements Factory<RepliesTabPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public RepliesTabPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public RepliesTabPresenter get() {
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static RepliesTabPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new RepliesTabPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  public static RepliesTabPresenter newInstance(BsnApi bsnApi,
      PreferencesManager preferencesManager) {
    return new RepliesTabPresenter(bsnApi, preferencesManager);
  }
}
