/*
 * Builds CommentsTabPresenter instances for Dagger. Each call to get pulls a BsnApi and a
 * PreferencesManager from their providers and hands them to newInstance, which calls the injected
 * constructor.
 */
package com.drarero.befree_social.view.fragments.replies.comments;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentsTabPresenter_Factory implements Factory<CommentsTabPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public CommentsTabPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public CommentsTabPresenter get() {
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  /**
   * create only stores the two providers; nothing is fetched from them until get is called.
   */
  public static CommentsTabPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new CommentsTabPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  /**
   * Builds a presenter straight from dependencies that are already resolved, with no providers
   * involved.
   */
  public static CommentsTabPresenter newInstance(BsnApi bsnApi,
      PreferencesManager preferencesManager) {
    return new CommentsTabPresenter(bsnApi, preferencesManager);
  }
}
