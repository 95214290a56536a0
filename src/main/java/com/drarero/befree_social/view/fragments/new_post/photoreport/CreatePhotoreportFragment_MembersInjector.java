/*
 * Fills CreatePhotoreportFragment's presenter field for Dagger. injectMembers takes a presenter
 * from the provider, and the static injectPresenter assigns one the caller already has.
 */
package com.drarero.befree_social.view.fragments.new_post.photoreport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatePhotoreportFragment_MembersInjector
    implements MembersInjector<CreatePhotoreportFragment> {
  private final Provider<CreatePhotoreportPresenter> presenterProvider;

  public CreatePhotoreportFragment_MembersInjector(
      Provider<CreatePhotoreportPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreatePhotoreportFragment> create(
      Provider<CreatePhotoreportPresenter> presenterProvider) {
    return new CreatePhotoreportFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreatePhotoreportFragment instance) {
    // The provider is asked again on every call, so whether fragments share a presenter depends
    // only on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CreatePhotoreportFragment instance,
      CreatePhotoreportPresenter presenter) {
    instance.presenter = presenter;
  }
}
