/*
 * Dagger members injector for ShopsPickerActivity. It keeps a Provider of ShopsPickerPresenter,
 * and each injectMembers call takes one presenter from it and assigns it through injectPresenter.
 */
package com.drarero.befree_social.view.activity.shopspicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopsPickerActivity_MembersInjector implements MembersInjector<ShopsPickerActivity> {
  private final Provider<ShopsPickerPresenter> presenterProvider;

  public ShopsPickerActivity_MembersInjector(Provider<ShopsPickerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopsPickerActivity> create(
      Provider<ShopsPickerPresenter> presenterProvider) {
    return new ShopsPickerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopsPickerActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ShopsPickerActivity instance,
      ShopsPickerPresenter presenter) {
    // A direct field write, which needs the activity's presenter field to be non-private and in
    // this package.
    instance.presenter = presenter;
  }
}
