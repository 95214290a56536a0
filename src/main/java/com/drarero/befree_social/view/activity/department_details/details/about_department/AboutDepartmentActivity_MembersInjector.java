/*
 * Puts a presenter into an AboutDepartmentActivity. injectMembers takes one presenter from the
 * provider for each call and writes it into the activity's field through injectPresenter.
 */
package com.drarero.befree_social.view.activity.department_details.details.about_department;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutDepartmentActivity_MembersInjector implements MembersInjector<AboutDepartmentActivity> {
  private final Provider<AboutDepartmentPresenter> presenterProvider;

  public AboutDepartmentActivity_MembersInjector(Provider<AboutDepartmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutDepartmentActivity> create(
      Provider<AboutDepartmentPresenter> presenterProvider) {
    return new AboutDepartmentActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AboutDepartmentActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      AboutDepartmentActivity instance, Object presenter) {
    // The argument is typed as Object and cast here, so a value of any other type throws
    // ClassCastException.
    instance.presenter = (AboutDepartmentPresenter) presenter;
  }
}
