/*
 * Sets OutcomingImageViewHolder's presenter field from a Dagger Provider. injectMembers fetches
 * one value from the provider per call and passes it to the static injectPresenter, which assigns
 * the package-visible field directly.
 */
package com.drarero.befree_social.view.activity.chat.holders;

import com.drarero.befree_social.view.activity.chat.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutcomingImageViewHolder_MembersInjector implements MembersInjector<OutcomingImageViewHolder> {
  private final Provider<ChatPresenter> presenterProvider;

  public OutcomingImageViewHolder_MembersInjector(Provider<ChatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that gives the same result as the constructor.
   */
  public static MembersInjector<OutcomingImageViewHolder> create(
      Provider<ChatPresenter> presenterProvider) {
    return new OutcomingImageViewHolder_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OutcomingImageViewHolder instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OutcomingImageViewHolder instance, ChatPresenter presenter) {
    instance.presenter = presenter;
  }
}
