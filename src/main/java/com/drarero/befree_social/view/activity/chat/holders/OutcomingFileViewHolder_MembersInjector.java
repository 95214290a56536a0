/*
 * Sets OutcomingFileViewHolder's injected presenter field from a Dagger Provider. injectMembers
 * asks the provider for one value per call and hands it to injectPresenter, which can also be
 * called on its own.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import com.drarero.befree_social.view.activity.chat.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutcomingFileViewHolder_MembersInjector implements MembersInjector<OutcomingFileViewHolder> {
  private final Provider<ChatPresenter> presenterProvider;

  public OutcomingFileViewHolder_MembersInjector(Provider<ChatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that gives the same result as calling the constructor.
   */
  public static MembersInjector<OutcomingFileViewHolder> create(
      Provider<ChatPresenter> presenterProvider) {
    return new OutcomingFileViewHolder_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OutcomingFileViewHolder instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OutcomingFileViewHolder instance, ChatPresenter presenter) {
    // Writes the package-visible field directly, so the holder and this class must stay in the
    // same package.
    instance.presenter = presenter;
  }
}
