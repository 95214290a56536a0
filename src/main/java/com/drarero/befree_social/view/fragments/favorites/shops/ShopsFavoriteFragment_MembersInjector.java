/*
 * Fills ShopsFavoriteFragment's presenter field. injectMembers takes a ShopsFavoritePresenter from
 * the provider and assigns it through injectPresenter, which callers can also use to set a
 * presenter directly.
 */
package com.drarero.befree_social.view.fragments.favorites.shops;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopsFavoriteFragment_MembersInjector
    implements MembersInjector<ShopsFavoriteFragment> {
  private final Provider<ShopsFavoritePresenter> presenterProvider;

  public ShopsFavoriteFragment_MembersInjector(Provider<ShopsFavoritePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopsFavoriteFragment> create(
      Provider<ShopsFavoritePresenter> presenterProvider) {
    return new ShopsFavoriteFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopsFavoriteFragment instance) {
    // The provider is asked again on each call, so whether fragments share a presenter depends on
    // how that provider behaves.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ShopsFavoriteFragment instance,
      ShopsFavoritePresenter presenter) {
    instance.presenter = presenter;
  }
}
