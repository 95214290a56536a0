/*
 * Fills the presenter field of ChooseCategoriesActivity from a provider. injectMembers takes a
 * presenter from the provider on each call and writes it straight into the field, which is why
 * that field is package-visible rather than private.
 */
package com.drarero.befree_social.view.activity.choose_category;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseCategoriesActivity_MembersInjector implements MembersInjector<ChooseCategoriesActivity> {
  private final Provider<ChooseCategoriesPresenter> presenterProvider;

  public ChooseCategoriesActivity_MembersInjector(Provider<ChooseCategoriesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseCategoriesActivity> create(
      Provider<ChooseCategoriesPresenter> presenterProvider) {
    return new ChooseCategoriesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseCategoriesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChooseCategoriesActivity instance,
      ChooseCategoriesPresenter presenter) {
    instance.presenter = presenter;
  }
}
