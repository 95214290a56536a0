/*
 * Fills the presenter field of DepartmentPostsActivity from a provider, taking a value from it on
 * each injectMembers call; the static injectPresenter assigns a given presenter directly.
 */
package com.drarero.befree_social.view.activity.department_details.details.feed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DepartmentPostsActivity_MembersInjector implements MembersInjector<DepartmentPostsActivity> {
  private final Provider<DepartmentPostsPresenter> presenterProvider;

  public DepartmentPostsActivity_MembersInjector(Provider<DepartmentPostsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DepartmentPostsActivity> create(
      Provider<DepartmentPostsPresenter> presenterProvider) {
    return new DepartmentPostsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DepartmentPostsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DepartmentPostsActivity instance,
      DepartmentPostsPresenter presenter) {
    // Writes the package-private field directly, so this class has to stay in the activity's
    // package.
    instance.presenter = presenter;
  }
}
