/*
 * Sets CabinetFragment's presenter field for Dagger. injectMembers takes one presenter from the
 * provider per call and passes it to the static injectPresenter, which assigns the non-private
 * field directly; CabinetFragment triggers this in onCreate.
 */
package com.drarero.befree_social.view.fragments.cabinet;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CabinetFragment_MembersInjector implements MembersInjector<CabinetFragment> {
  private final Provider<CabinetPresenter> presenterProvider;

  public CabinetFragment_MembersInjector(Provider<CabinetPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CabinetFragment> create(
      Provider<CabinetPresenter> presenterProvider) {
    return new CabinetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CabinetFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CabinetFragment instance, CabinetPresenter presenter) {
    instance.presenter = presenter;
  }
}
