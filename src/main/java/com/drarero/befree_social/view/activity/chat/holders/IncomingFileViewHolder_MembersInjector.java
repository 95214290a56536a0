/*
 * Fills the presenter field of an IncomingFileViewHolder. injectMembers asks the provider for a
 * presenter on each call and passes it to the static injectPresenter, which callers may also use
 * directly. create wraps the constructor. Only this field is handled;
 * IncomingFileViewHolder_ViewBinding sets the view fields.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import com.drarero.befree_social.view.activity.chat.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class IncomingFileViewHolder_MembersInjector implements MembersInjector<IncomingFileViewHolder> {
  private final Provider<ChatPresenter> presenterProvider;

  public IncomingFileViewHolder_MembersInjector(Provider<ChatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IncomingFileViewHolder> create(
      Provider<ChatPresenter> presenterProvider) {
    return new IncomingFileViewHolder_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IncomingFileViewHolder instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(IncomingFileViewHolder instance, ChatPresenter presenter) {
    instance.presenter = presenter;
  }
}
