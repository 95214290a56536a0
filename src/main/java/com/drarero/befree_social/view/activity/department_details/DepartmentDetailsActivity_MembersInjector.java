/*
 * Fills the activity's presenter field: injectMembers asks the provider for a presenter and writes
 * it straight into the package-visible field through injectPresenter.
 */
package com.drarero.befree_social.view.activity.department_details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DepartmentDetailsActivity_MembersInjector implements MembersInjector<DepartmentDetailsActivity> {
  private final Provider<DepartmentDetailsPresenter> presenterProvider;

  public DepartmentDetailsActivity_MembersInjector(
      Provider<DepartmentDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DepartmentDetailsActivity> create(
      Provider<DepartmentDetailsPresenter> presenterProvider) {
    return new DepartmentDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DepartmentDetailsActivity instance) {
    // One get per injection; whether that yields a new presenter or a shared one depends on how
    // the provider was bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DepartmentDetailsActivity instance,
      DepartmentDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
