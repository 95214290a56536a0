/*
 * Sets the package-private presenter field of CreatePostFragment from a Provider: injectMembers
 * takes one presenter from the provider per call, and the static injectPresenter performs the
 * assignment.
 */
package com.drarero.befree_social.view.fragments.new_post.post;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatePostFragment_MembersInjector implements MembersInjector<CreatePostFragment> {
  private final Provider<CreatePostPresenter> presenterProvider;

  public CreatePostFragment_MembersInjector(Provider<CreatePostPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreatePostFragment> create(
      Provider<CreatePostPresenter> presenterProvider) {
    return new CreatePostFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreatePostFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CreatePostFragment instance, CreatePostPresenter presenter) {
    instance.presenter = presenter;
  }
}
