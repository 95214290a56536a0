/*
 * Gives an EducationSectionsFragment its presenter by assigning a provided
 * EducationSectionsPresenter to the fragment's package-visible presenter field.
 */
package com.drarero.befree_social.view.fragments.education.sections;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EducationSectionsFragment_MembersInjector implements MembersInjector<EducationSectionsFragment> {
  private final Provider<EducationSectionsPresenter> presenterProvider;

  public EducationSectionsFragment_MembersInjector(
      Provider<EducationSectionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EducationSectionsFragment> create(
      Provider<EducationSectionsPresenter> presenterProvider) {
    return new EducationSectionsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EducationSectionsFragment instance) {
    // A value is taken from the provider on every injection; sharing across fragments depends on
    // the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EducationSectionsFragment instance,
      EducationSectionsPresenter presenter) {
    // Static, so a caller holding a presenter can inject it without a provider.
    instance.presenter = presenter;
  }
}
