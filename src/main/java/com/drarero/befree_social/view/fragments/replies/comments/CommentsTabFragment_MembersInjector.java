/*
 * Gives a CommentsTabFragment its presenter. injectMembers takes a new value from the held
 * Provider on each call, and the static injectPresenter makes the same assignment with a presenter
 * the caller supplies.
 */
package com.drarero.befree_social.view.fragments.replies.comments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsTabFragment_MembersInjector implements MembersInjector<CommentsTabFragment> {
  private final Provider<CommentsTabPresenter> presenterProvider;

  public CommentsTabFragment_MembersInjector(Provider<CommentsTabPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommentsTabFragment> create(
      Provider<CommentsTabPresenter> presenterProvider) {
    return new CommentsTabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommentsTabFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      CommentsTabFragment instance, CommentsTabPresenter presenter) {
    // The field is written directly, so it cannot be private in CommentsTabFragment.
    instance.presenter = presenter;
  }
}
