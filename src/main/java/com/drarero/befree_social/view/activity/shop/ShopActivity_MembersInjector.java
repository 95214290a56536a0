/*
 * Sets ShopActivity's presenter field from a provider. injectMembers takes one presenter from the
 * provider on each call and hands it to injectPresenter, which writes the field directly, so that
 * field cannot be private.
 */
package com.drarero.befree_social.view.activity.shop;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopActivity_MembersInjector implements MembersInjector<ShopActivity> {
  private final Provider<ShopPresenter> presenterProvider;

  public ShopActivity_MembersInjector(Provider<ShopPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopActivity> create(
      Provider<ShopPresenter> presenterProvider) {
    return new ShopActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ShopActivity instance, ShopPresenter presenter) {
    instance.presenter = presenter;
  }
}
