/*
 * Fills the fragment's @Inject presenter field: injectMembers takes a presenter from the provider
 * and writes it straight into the package-visible field through injectPresenter. Whether each call
 * yields a new presenter depends on how the provider is bound, not on this class.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.departments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageResponderDepartmentsFragment_MembersInjector implements MembersInjector<MessageResponderDepartmentsFragment> {
  private final Provider<MessageResponderDepartmentsPresenter> presenterProvider;

  public MessageResponderDepartmentsFragment_MembersInjector(
      Provider<MessageResponderDepartmentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageResponderDepartmentsFragment> create(
      Provider<MessageResponderDepartmentsPresenter> presenterProvider) {
    return new MessageResponderDepartmentsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageResponderDepartmentsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MessageResponderDepartmentsFragment instance,
      MessageResponderDepartmentsPresenter presenter) {
    instance.presenter = presenter;
  }
}
