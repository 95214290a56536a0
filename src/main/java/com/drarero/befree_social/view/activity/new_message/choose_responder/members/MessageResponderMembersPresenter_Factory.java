/*
 * Dagger factory that builds MessageResponderMembersPresenter from an API client and a preferences
 * manager, each read from its own provider. create stores the two providers, get reads both of
 * them and passes the values to newInstance, and newInstance calls the presenter's constructor
 * directly.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.members;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageResponderMembersPresenter_Factory implements Factory<MessageResponderMembersPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public MessageResponderMembersPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public MessageResponderMembersPresenter get() {
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static MessageResponderMembersPresenter_Factory create(
      Provider<BsnApi> bsnApiProvider, Provider<PreferencesManager> preferencesManagerProvider) {
    return new MessageResponderMembersPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  public static MessageResponderMembersPresenter newInstance(BsnApi bsnApi,
      PreferencesManager preferencesManager) {
    return new MessageResponderMembersPresenter(bsnApi, preferencesManager);
  }
}
