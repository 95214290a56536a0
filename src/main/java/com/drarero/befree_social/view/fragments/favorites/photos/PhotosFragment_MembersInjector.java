/*
 * Sets the presenter field of a PhotosFragment from a Provider. injectMembers asks the provider
 * once per call and hands the value to injectPresenter, which writes the package-visible field
 * directly.
 */
package com.drarero.befree_social.view.fragments.favorites.photos;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotosFragment_MembersInjector implements MembersInjector<PhotosFragment> {
  private final Provider<PhotosPresenter> presenterProvider;

  public PhotosFragment_MembersInjector(Provider<PhotosPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhotosFragment> create(
      Provider<PhotosPresenter> presenterProvider) {
    return new PhotosFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhotosFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PhotosFragment instance, PhotosPresenter presenter) {
    instance.presenter = presenter;
  }
}
