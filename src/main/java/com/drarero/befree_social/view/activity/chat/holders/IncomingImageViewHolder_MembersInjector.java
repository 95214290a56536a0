/*
 * Fills the presenter field of an IncomingImageViewHolder. injectMembers asks the provider for a
 * presenter on each call and passes it to the static injectPresenter, which callers may also use
 * directly. create wraps the constructor. Only this field is handled;
 * IncomingImageViewHolder_ViewBinding sets the view fields.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import com.drarero.befree_social.view.activity.chat.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class IncomingImageViewHolder_MembersInjector implements MembersInjector<IncomingImageViewHolder> {
  private final Provider<ChatPresenter> presenterProvider;

  public IncomingImageViewHolder_MembersInjector(Provider<ChatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IncomingImageViewHolder> create(
      Provider<ChatPresenter> presenterProvider) {
    return new IncomingImageViewHolder_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IncomingImageViewHolder instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(IncomingImageViewHolder instance, ChatPresenter presenter) {
    instance.presenter = presenter;
  }
}
