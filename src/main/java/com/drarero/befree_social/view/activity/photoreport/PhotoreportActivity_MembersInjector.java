/*
 * Fills PhotoreportActivity's package-visible presenter field for Dagger, using the provider
 * passed to create.
 */
package com.drarero.befree_social.view.activity.photoreport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoreportActivity_MembersInjector implements MembersInjector<PhotoreportActivity> {
  private final Provider<PhotoreportPresenter> presenterProvider;

  public PhotoreportActivity_MembersInjector(Provider<PhotoreportPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhotoreportActivity> create(
      Provider<PhotoreportPresenter> presenterProvider) {
    return new PhotoreportActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhotoreportActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PhotoreportActivity instance,
      PhotoreportPresenter presenter) {
    instance.presenter = presenter;
  }
}
