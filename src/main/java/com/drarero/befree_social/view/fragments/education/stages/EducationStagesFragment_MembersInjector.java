/*
 * Supplies the presenter field of an EducationStagesFragment through Dagger's MembersInjector
 * contract. The provider is stored at construction, and each injectMembers call asks it for an
 * instance and assigns that instance to the fragment.
 */
package com.drarero.befree_social.view.fragments.education.stages;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EducationStagesFragment_MembersInjector implements MembersInjector<EducationStagesFragment> {
  private final Provider<EducationStagesPresenter> presenterProvider;

  public EducationStagesFragment_MembersInjector(Provider<EducationStagesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EducationStagesFragment> create(
      Provider<EducationStagesPresenter> presenterProvider) {
    return new EducationStagesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EducationStagesFragment instance) {
    // get is called once per injection, so whether fragments share a presenter depends on how the
    // provider was bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EducationStagesFragment instance,
      EducationStagesPresenter presenter) {
    instance.presenter = presenter;
  }
}
