/*
 * Supplies MessageResponderDepartmentsPresenter to Dagger. The factory holds one provider for each
 * constructor dependency. Each get() call pulls a value from both providers and builds a new
 * presenter through newInstance. The static create wraps the providers, and newInstance builds a
 * presenter directly from ready values.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.departments;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageResponderDepartmentsPresenter_Factory implements Factory<MessageResponderDepartmentsPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public MessageResponderDepartmentsPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public MessageResponderDepartmentsPresenter get() {
    // No instance is cached here, so each call returns a separate presenter. Whether the
    // dependencies are shared depends on what the providers return.
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static MessageResponderDepartmentsPresenter_Factory create(
      Provider<BsnApi> bsnApiProvider, Provider<PreferencesManager> preferencesManagerProvider) {
    return new MessageResponderDepartmentsPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
  }

  public static MessageResponderDepartmentsPresenter newInstance(BsnApi bsnApi,
      PreferencesManager preferencesManager) {
    return new MessageResponderDepartmentsPresenter(bsnApi, preferencesManager);
  }
}
