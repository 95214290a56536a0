/*
 * Builds LoginPresenter instances for Dagger from three providers. get pulls a BsnApi,
 * PreferencesManager and SocketService from the providers on every call and hands them to
 * newInstance, so each call constructs a fresh presenter. create and newInstance are static, so
 * callers can build the factory or the presenter without an existing instance.
 */
package com.drarero.befree_social.view.activity.login;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.network.sockets.SocketService;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<SocketService> socketServiceProvider;

  public LoginPresenter_Factory(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SocketService> socketServiceProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.socketServiceProvider = socketServiceProvider;
  }

  @Override
  public LoginPresenter get() {
    // Dependencies are fetched at each call and never cached in this class, so any sharing of them
    // comes from the providers themselves.
    return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get(), socketServiceProvider.get());
  }

  public static LoginPresenter_Factory create(Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SocketService> socketServiceProvider) {
    return new LoginPresenter_Factory(bsnApiProvider, preferencesManagerProvider, socketServiceProvider);
  }

  public static LoginPresenter newInstance(BsnApi bsnApi, PreferencesManager preferencesManager,
      SocketService socketService) {
    return new LoginPresenter(bsnApi, preferencesManager, socketService);
  }
}
