/*
 * Dagger members injector that fills PhotoreportsActivity.presenter from a Provider. create and
 * the constructor only keep the provider. injectMembers takes one presenter from it per call and
 * hands it to injectPresenter.
 */
package com.drarero.befree_social.view.activity.shop.photoreports;

import com.drarero.befree_social.view.fragments.photoreports.PhotoreportsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoreportsActivity_MembersInjector implements MembersInjector<PhotoreportsActivity> {
  private final Provider<PhotoreportsPresenter> presenterProvider;

  public PhotoreportsActivity_MembersInjector(Provider<PhotoreportsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhotoreportsActivity> create(
      Provider<PhotoreportsPresenter> presenterProvider) {
    return new PhotoreportsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhotoreportsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PhotoreportsActivity instance,
      PhotoreportsPresenter presenter) {
    // The field is package-private, so this class has to stay in the activity's package to assign
    // it.
    instance.presenter = presenter;
  }
}
