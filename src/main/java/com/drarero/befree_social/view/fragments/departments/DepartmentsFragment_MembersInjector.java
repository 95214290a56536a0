/*
 * Puts a MessageResponderDepartmentsPresenter into DepartmentsFragment's presenter field, taking
 * it from a provider. create builds the injector; injectMembers pulls a presenter and writes it
 * through injectPresenter.
 */
package com.drarero.befree_social.view.fragments.departments;

import com.drarero.befree_social.view.activity.new_message.choose_responder.departments.MessageResponderDepartmentsPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DepartmentsFragment_MembersInjector implements MembersInjector<DepartmentsFragment> {
  // Source of the presenter; get is called once for each injectMembers call.
  private final Provider<MessageResponderDepartmentsPresenter> presenterProvider;

  public DepartmentsFragment_MembersInjector(
      Provider<MessageResponderDepartmentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DepartmentsFragment> create(
      Provider<MessageResponderDepartmentsPresenter> presenterProvider) {
    return new DepartmentsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DepartmentsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.drarero.befree_social.view.fragments.departments.DepartmentsFragment.presenter")
  public static void injectPresenter(DepartmentsFragment instance,
      MessageResponderDepartmentsPresenter presenter) {
    instance.presenter = presenter;
  }
}
