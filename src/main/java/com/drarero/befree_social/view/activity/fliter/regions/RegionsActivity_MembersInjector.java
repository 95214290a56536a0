/*
 * Dagger member injector that assigns a RegionsPresenter from its provider straight into the
 * activity's presenter field. For that reason the field cannot be private.
 */
package com.drarero.befree_social.view.activity.fliter.regions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionsActivity_MembersInjector implements MembersInjector<RegionsActivity> {
  private final Provider<RegionsPresenter> presenterProvider;

  public RegionsActivity_MembersInjector(Provider<RegionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegionsActivity> create(
      Provider<RegionsPresenter> presenterProvider) {
    return new RegionsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegionsActivity instance) {
    // Calls the provider for each injected activity, so scoping depends on how the provider was
    // built.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RegionsActivity instance, RegionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
