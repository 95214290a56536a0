/*
 * Supplies a ShopsFragment with its presenter. injectMembers takes one ShopsPresenterMain from the
 * provider and passes it to injectPresenter, which casts it and writes the fragment's field.
 * Passing any other type of object to injectPresenter throws ClassCastException.
 */
package com.drarero.befree_social.view.fragments.shops;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopsFragment_MembersInjector implements MembersInjector<ShopsFragment> {
  private final Provider<ShopsPresenterMain> presenterProvider;

  public ShopsFragment_MembersInjector(Provider<ShopsPresenterMain> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopsFragment> create(
      Provider<ShopsPresenterMain> presenterProvider) {
    return new ShopsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ShopsFragment instance, Object presenter) {
    instance.presenter = (ShopsPresenterMain) presenter;
  }
}
