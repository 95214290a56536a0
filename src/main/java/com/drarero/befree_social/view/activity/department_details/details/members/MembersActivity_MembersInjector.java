/*
 * Fills MembersActivity's presenter field from a Provider: injectMembers takes one presenter from
 * the provider per call and passes it to injectPresenter.
 */
package com.drarero.befree_social.view.activity.department_details.details.members;

import com.drarero.befree_social.view.activity.new_message.choose_responder.members.MessageResponderMembersPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembersActivity_MembersInjector implements MembersInjector<MembersActivity> {
  private final Provider<MessageResponderMembersPresenter> presenterProvider;

  public MembersActivity_MembersInjector(Provider<MessageResponderMembersPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MembersActivity> create(
      Provider<MessageResponderMembersPresenter> presenterProvider) {
    return new MembersActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MembersActivity instance) {
    // get() is called on each injection, so the provider's scope decides whether a shared or a
    // fresh presenter arrives.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MembersActivity instance,
      MessageResponderMembersPresenter presenter) {
    // A direct field write, which works because the field is package-private and this class is in
    // the same package.
    instance.presenter = presenter;
  }
}
