/*
 * Dagger factory that builds AboutGroupPresenter from four providers. get() reads every provider
 * afresh and passes the values to newInstance, so each call yields a new presenter. create only
 * wraps the providers without reading them, and newInstance lets a caller supply the dependencies
 * directly.
 */
package com.drarero.befree_social.view.activity.new_message.about_group;

import com.google.gson.Gson;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.network.sockets.SocketService;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutGroupPresenter_Factory implements Factory<AboutGroupPresenter> {
  private final Provider<BsnApi> bsnApiProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<SocketService> socketServiceProvider;

  private final Provider<Gson> gsonProvider;

  public AboutGroupPresenter_Factory(
      Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SocketService> socketServiceProvider,
      Provider<Gson> gsonProvider) {
    this.bsnApiProvider = bsnApiProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.socketServiceProvider = socketServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Providers are read in the constructor's parameter order: api, preferences, socket service,
   * then Gson.
   */
  @Override
  public AboutGroupPresenter get() {
    return newInstance(
        bsnApiProvider.get(),
        preferencesManagerProvider.get(),
        socketServiceProvider.get(),
        gsonProvider.get());
  }

  public static AboutGroupPresenter_Factory create(
      Provider<BsnApi> bsnApiProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SocketService> socketServiceProvider,
      Provider<Gson> gsonProvider) {
    return new AboutGroupPresenter_Factory(
        bsnApiProvider, preferencesManagerProvider, socketServiceProvider, gsonProvider);
  }

  /**
   * Calls the presenter constructor directly, bypassing the providers; the argument order must
   * match AboutGroupPresenter's constructor.
   */
  public static AboutGroupPresenter newInstance(
      BsnApi bsnApi,
      PreferencesManager preferencesManager,
      SocketService socketService,
      Gson gson) {
    return new AboutGroupPresenter(bsnApi, preferencesManager, socketService, gson);
  }
}
