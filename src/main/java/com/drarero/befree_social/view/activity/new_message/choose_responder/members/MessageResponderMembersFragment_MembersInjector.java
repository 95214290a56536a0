/*
 * Sets the fragment's presenter field from a Provider. injectMembers asks the provider for a value
 * on each call and passes it to injectPresenter, which writes the field directly, so that field
 * must not be private.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.members;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageResponderMembersFragment_MembersInjector implements MembersInjector<MessageResponderMembersFragment> {
  private final Provider<MessageResponderMembersPresenter> presenterProvider;

  public MessageResponderMembersFragment_MembersInjector(
      Provider<MessageResponderMembersPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageResponderMembersFragment> create(
      Provider<MessageResponderMembersPresenter> presenterProvider) {
    return new MessageResponderMembersFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageResponderMembersFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MessageResponderMembersFragment instance,
      MessageResponderMembersPresenter presenter) {
    instance.presenter = presenter;
  }
}
