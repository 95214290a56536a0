/*
 * Supplies an EducationFilesFragment with its presenter by writing a provided
 * EducationFilesPresenter straight into the fragment's package-visible presenter field.
 */
package com.drarero.befree_social.view.fragments.education.files;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EducationFilesFragment_MembersInjector implements MembersInjector<EducationFilesFragment> {
  private final Provider<EducationFilesPresenter> presenterProvider;

  public EducationFilesFragment_MembersInjector(
      Provider<EducationFilesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EducationFilesFragment> create(
      Provider<EducationFilesPresenter> presenterProvider) {
    return new EducationFilesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EducationFilesFragment instance) {
    // Each call pulls a value from the provider. Whether fragments share one presenter therefore
    // depends on how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EducationFilesFragment instance,
      EducationFilesPresenter presenter) {
    // Static, so a caller that already holds a presenter can inject it without a provider.
    instance.presenter = presenter;
  }
}
