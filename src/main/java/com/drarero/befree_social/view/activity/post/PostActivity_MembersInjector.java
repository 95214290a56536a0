/*
 * Dagger member injector for PostActivity. create wraps a presenter provider, and injectMembers
 * asks that provider for a PostPresenter. It writes the presenter into the activity's presenter
 * field through the static injectPresenter, which can also be called directly with a ready
 * presenter.
 */
package com.drarero.befree_social.view.activity.post;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostActivity_MembersInjector implements MembersInjector<PostActivity> {
  private final Provider<PostPresenter> presenterProvider;

  public PostActivity_MembersInjector(Provider<PostPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PostActivity> create(Provider<PostPresenter> presenterProvider) {
    return new PostActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PostActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PostActivity instance, PostPresenter presenter) {
    instance.presenter = presenter;
  }
}
