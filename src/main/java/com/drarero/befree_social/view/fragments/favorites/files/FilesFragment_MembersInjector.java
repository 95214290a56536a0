/*
 * Fills the presenter field of a FilesFragment from a stored provider. injectMembers pulls one
 * presenter per call and hands it to the static injectPresenter, which does a plain field
 * assignment.
 */
package com.drarero.befree_social.view.fragments.favorites.files;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilesFragment_MembersInjector implements MembersInjector<FilesFragment> {
  private final Provider<FilesPresenter> presenterProvider;

  public FilesFragment_MembersInjector(Provider<FilesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FilesFragment> create(
      Provider<FilesPresenter> presenterProvider) {
    return new FilesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FilesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so that callers already holding a presenter can set it without a provider.
   */
  public static void injectPresenter(FilesFragment instance, FilesPresenter presenter) {
    instance.presenter = presenter;
  }
}
