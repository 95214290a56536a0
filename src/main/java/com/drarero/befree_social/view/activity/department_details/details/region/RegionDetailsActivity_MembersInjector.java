/*
 * Fills RegionDetailsActivity's presenter field: injectMembers takes one presenter from the
 * Provider per call and hands it to injectPresenter.
 */
package com.drarero.befree_social.view.activity.department_details.details.region;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionDetailsActivity_MembersInjector implements MembersInjector<RegionDetailsActivity> {
  private final Provider<RegionDetailsPresenter> presenterProvider;

  public RegionDetailsActivity_MembersInjector(Provider<RegionDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegionDetailsActivity> create(
      Provider<RegionDetailsPresenter> presenterProvider) {
    return new RegionDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegionDetailsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RegionDetailsActivity instance,
      RegionDetailsPresenter presenter) {
    // A direct assignment, which is possible because the field is package-private and this class
    // shares its package.
    instance.presenter = presenter;
  }
}
