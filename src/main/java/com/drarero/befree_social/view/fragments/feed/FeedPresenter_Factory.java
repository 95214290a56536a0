/*
 * Creates FeedPresenter instances for Dagger. create stores two providers, and every get() asks
 * each provider for a BsnApi and a PreferencesManager, then passes both to newInstance, which
 * calls the presenter constructor directly. Code that already holds both dependencies can call
 * newInstance without going through any provider.
 */
package com.drarero.befree_social.view.fragments.feed;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedPresenter_Factory implements Factory<FeedPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public FeedPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public FeedPresenter get() {
    // Each call asks both providers again, so whether presenters share these dependencies depends
    // on how the providers are scoped.
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static FeedPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new FeedPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  public static FeedPresenter newInstance(BsnApi bsnApi, PreferencesManager preferencesManager) {
    return new FeedPresenter(bsnApi, preferencesManager);
  }
}
