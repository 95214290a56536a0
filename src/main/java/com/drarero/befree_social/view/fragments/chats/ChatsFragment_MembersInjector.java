/*
 * Sets the presenter of a ChatsFragment: injectMembers takes a new value from the provider on each
 * call and passes it to injectPresenter, which writes the fragment's field directly.
 */
package com.drarero.befree_social.view.fragments.chats;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatsFragment_MembersInjector implements MembersInjector<ChatsFragment> {
  private final Provider<ChatsPresenter> presenterProvider;

  public ChatsFragment_MembersInjector(Provider<ChatsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatsFragment> create(Provider<ChatsPresenter> presenterProvider) {
    return new ChatsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field itself, so presenter must stay visible inside this package.
   */
  public static void injectPresenter(ChatsFragment instance, ChatsPresenter presenter) {
    instance.presenter = presenter;
  }
}
