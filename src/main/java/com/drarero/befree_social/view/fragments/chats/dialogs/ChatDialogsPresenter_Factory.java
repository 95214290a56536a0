/*
 * Builds ChatDialogsPresenter instances for Dagger from four providers, one per constructor
 * argument. Each get() call asks every provider for a value and passes the values to newInstance.
 * create wraps existing providers in a new factory, and newInstance calls the constructor directly
 * without providers.
 */
package com.drarero.befree_social.view.fragments.chats.dialogs;

import com.google.gson.Gson;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.network.sockets.SocketService;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each field is the source for one constructor argument and is fixed when the factory is
 * constructed.
 */
public final class ChatDialogsPresenter_Factory implements Factory<ChatDialogsPresenter> {
  private final Provider<SocketService> socketServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public ChatDialogsPresenter_Factory(Provider<SocketService> socketServiceProvider,
      Provider<Gson> gsonProvider, Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.socketServiceProvider = socketServiceProvider;
    this.gsonProvider = gsonProvider;
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * Provider values are fetched in constructor parameter order: socket service, Gson, API,
   * preferences.
   */
  @Override
  public ChatDialogsPresenter get() {
    return newInstance(
        socketServiceProvider.get(),
        gsonProvider.get(),
        bsnApiProvider.get(),
        preferencesManagerProvider.get());
  }

  /**
   * Only stores the providers; no value is fetched until get() is called.
   */
  public static ChatDialogsPresenter_Factory create(
      Provider<SocketService> socketServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new ChatDialogsPresenter_Factory(
        socketServiceProvider, gsonProvider, bsnApiProvider, preferencesManagerProvider);
  }

  public static ChatDialogsPresenter newInstance(final SocketService socketService,
      final Gson gson, BsnApi bsnApi, PreferencesManager preferencesManager) {
    return new ChatDialogsPresenter(socketService, gson, bsnApi, preferencesManager);
  }
}
