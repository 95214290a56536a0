/*
 * Builds ChatPresenter instances from four providers: socket service, Gson, API client and
 * preferences manager. get() takes a value from each provider on every call and passes them to the
 * static newInstance, which callers may also use directly with ready objects. create is a static
 * form of the constructor. Whether two presenters share a dependency depends on how each provider
 * is scoped, not on this class.
 */
package com.drarero.befree_social.view.activity.chat;

import com.google.gson.Gson;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.network.sockets.SocketService;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  private final Provider<SocketService> socketServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public ChatPresenter_Factory(Provider<SocketService> socketServiceProvider,
      Provider<Gson> gsonProvider, Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.socketServiceProvider = socketServiceProvider;
    this.gsonProvider = gsonProvider;
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public ChatPresenter get() {
    // Arguments follow the ChatPresenter constructor order: socket service, Gson, API,
    // preferences.
    return newInstance(socketServiceProvider.get(), gsonProvider.get(), bsnApiProvider.get(), preferencesManagerProvider.get());
  }

  public static ChatPresenter_Factory create(Provider<SocketService> socketServiceProvider,
      Provider<Gson> gsonProvider, Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new ChatPresenter_Factory(socketServiceProvider, gsonProvider, bsnApiProvider, preferencesManagerProvider);
  }

  public static ChatPresenter newInstance(SocketService socketService, Gson gson, BsnApi bsnApi,
      PreferencesManager preferencesManager) {
    return new ChatPresenter(socketService, gson, bsnApi, preferencesManager);
  }
}
