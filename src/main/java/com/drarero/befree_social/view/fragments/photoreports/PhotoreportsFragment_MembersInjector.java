/*
 * Sets the fragment's injected presenter field. injectMembers asks the provider for a presenter on
 * each call and hands it to injectPresenter, which assigns it directly. This must run before the
 * fragment first uses its presenter.
 */
package com.drarero.befree_social.view.fragments.photoreports;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoreportsFragment_MembersInjector implements MembersInjector<PhotoreportsFragment> {
  private final Provider<PhotoreportsPresenter> presenterProvider;

  public PhotoreportsFragment_MembersInjector(Provider<PhotoreportsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhotoreportsFragment> create(
      Provider<PhotoreportsPresenter> presenterProvider) {
    return new PhotoreportsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhotoreportsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PhotoreportsFragment instance,
      PhotoreportsPresenter presenter) {
    instance.presenter = presenter;
  }
}
