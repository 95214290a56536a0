/*
 * Supplies a RepliesTabFragment with its presenter. injectMembers takes one RepliesTabPresenter
 * from the stored provider on each call and hands it to injectPresenter, which writes the
 * fragment's presenter field directly. create and the constructor only keep the provider.
 */
package com.drarero.befree_social.view.fragments.replies.likes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepliesTabFragment_MembersInjector implements MembersInjector<RepliesTabFragment> {
  private final Provider<RepliesTabPresenter> presenterProvider;

  public RepliesTabFragment_MembersInjector(Provider<RepliesTabPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RepliesTabFragment> create(
      Provider<RepliesTabPresenter> presenterProvider) {
    return new RepliesTabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RepliesTabFragment instance) {
    // Each call asks the provider again, so whether fragments share one presenter depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RepliesTabFragment instance, RepliesTabPresenter presenter) {
    instance.presenter = presenter;
  }
}
