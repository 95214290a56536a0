/*
 * Sets ShopsActivity's presenter field from a provider. injectMembers takes one presenter per call
 * and assigns it through the static injectPresenter, which writes the package-visible field
 * directly.
 */
package com.drarero.befree_social.view.activity.fliter.shops;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopsActivity_MembersInjector implements MembersInjector<ShopsActivity> {
  private final Provider<ShopsPresenter> presenterProvider;

  public ShopsActivity_MembersInjector(Provider<ShopsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopsActivity> create(Provider<ShopsPresenter> presenterProvider) {
    return new ShopsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopsActivity instance) {
    // Each injection calls get() on the provider once; whether that gives a shared or new
    // presenter depends on the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ShopsActivity instance, ShopsPresenter presenter) {
    instance.presenter = presenter;
  }
}
