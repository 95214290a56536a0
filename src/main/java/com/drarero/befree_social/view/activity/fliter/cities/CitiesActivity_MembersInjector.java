/*
 * Sets CitiesActivity's presenter field for dependency injection. injectMembers takes a presenter
 * from the provider and hands it to injectPresenter, which writes the field directly, so that
 * field must stay non-private.
 */
package com.drarero.befree_social.view.activity.fliter.cities;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CitiesActivity_MembersInjector implements MembersInjector<CitiesActivity> {
  private final Provider<CitiesPresenter> presenterProvider;

  public CitiesActivity_MembersInjector(Provider<CitiesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CitiesActivity> create(
      Provider<CitiesPresenter> presenterProvider) {
    return new CitiesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CitiesActivity instance) {
    // Each call asks the provider, so whether presenters are shared depends on how the provider is
    // scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CitiesActivity instance, CitiesPresenter presenter) {
    instance.presenter = presenter;
  }
}
