/*
 * Sets ChatDialogsFragment's presenter field from a Provider. injectMembers asks the provider for
 * a presenter on each call and hands it to injectPresenter. The static injectPresenter assigns a
 * presenter the caller already holds.
 */
package com.drarero.befree_social.view.fragments.chats.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatDialogsFragment_MembersInjector implements MembersInjector<ChatDialogsFragment> {
  private final Provider<ChatDialogsPresenter> presenterProvider;

  public ChatDialogsFragment_MembersInjector(Provider<ChatDialogsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatDialogsFragment> create(
      Provider<ChatDialogsPresenter> presenterProvider) {
    return new ChatDialogsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatDialogsFragment instance) {
    // Calling this again replaces any presenter set by an earlier injection.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChatDialogsFragment instance, ChatDialogsPresenter presenter) {
    instance.presenter = presenter;
  }
}
