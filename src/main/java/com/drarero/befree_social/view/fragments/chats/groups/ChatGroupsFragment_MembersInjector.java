/*
 * Assigns ChatGroupsFragment's presenter field. Each call to injectMembers takes a fresh value
 * from the provider and passes it to injectPresenter, which writes the package-private field
 * directly.
 */
package com.drarero.befree_social.view.fragments.chats.groups;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatGroupsFragment_MembersInjector implements MembersInjector<ChatGroupsFragment> {
  private final Provider<ChatsGroupsPresenter> presenterProvider;

  public ChatGroupsFragment_MembersInjector(Provider<ChatsGroupsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatGroupsFragment> create(
      Provider<ChatsGroupsPresenter> presenterProvider) {
    return new ChatGroupsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatGroupsFragment instance) {
    // The provider decides whether repeated calls share one presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChatGroupsFragment instance,
      ChatsGroupsPresenter presenter) {
    instance.presenter = presenter;
  }
}
