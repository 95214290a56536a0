/*
 * Supplies AboutGroupActivity with its presenter. injectMembers takes one instance from the
 * provider and writes it into the activity's package-visible field, which is possible because that
 * field is not private.
 */
package com.drarero.befree_social.view.activity.new_message.about_group;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutGroupActivity_MembersInjector implements MembersInjector<AboutGroupActivity> {
  private final Provider<AboutGroupPresenter> presenterProvider;

  public AboutGroupActivity_MembersInjector(Provider<AboutGroupPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutGroupActivity> create(
      Provider<AboutGroupPresenter> presenterProvider) {
    return new AboutGroupActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AboutGroupActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AboutGroupActivity instance,
      AboutGroupPresenter presenter) {
    instance.presenter = presenter;
  }
}
