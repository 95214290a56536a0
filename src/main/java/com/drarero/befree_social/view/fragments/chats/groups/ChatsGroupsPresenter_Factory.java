/*
 * Builds ChatsGroupsPresenter. get pulls a socket service and a Gson instance from its providers
 * on every call and passes them to newInstance, so each get creates a new presenter. create only
 * wraps the two providers, and newInstance is the plain constructor call used by get.
 */
package com.drarero.befree_social.view.fragments.chats.groups;

import com.google.gson.Gson;
import com.drarero.befree_social.network.sockets.SocketService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatsGroupsPresenter_Factory implements Factory<ChatsGroupsPresenter> {
  private final Provider<SocketService> socketServiceProvider;

  private final Provider<Gson> gsonProvider;

  public ChatsGroupsPresenter_Factory(Provider<SocketService> socketServiceProvider,
      Provider<Gson> gsonProvider) {
    this.socketServiceProvider = socketServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ChatsGroupsPresenter get() {
    // Providers are read on each call, so a shared or fresh service depends on how they are bound.
    return newInstance(socketServiceProvider.get(), gsonProvider.get());
  }

  public static ChatsGroupsPresenter_Factory create(
      Provider<SocketService> socketServiceProvider, Provider<Gson> gsonProvider) {
    return new ChatsGroupsPresenter_Factory(socketServiceProvider, gsonProvider);
  }

  public static ChatsGroupsPresenter newInstance(SocketService socketService, Gson gson) {
    return new ChatsGroupsPresenter(socketService, gson);
  }
}
