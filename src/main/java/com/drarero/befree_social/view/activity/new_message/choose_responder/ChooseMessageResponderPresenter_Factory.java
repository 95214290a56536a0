/*
 * Builds ChooseMessageResponderPresenter instances from providers of SocketService and Gson. get()
 * takes a value from each provider and passes both to newInstance, so every call constructs a new
 * presenter; create only wraps the providers.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder;

import com.google.gson.Gson;
import com.drarero.befree_social.network.sockets.SocketService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseMessageResponderPresenter_Factory implements Factory<ChooseMessageResponderPresenter> {
  private final Provider<SocketService> socketServiceProvider;

  private final Provider<Gson> gsonProvider;

  public ChooseMessageResponderPresenter_Factory(Provider<SocketService> socketServiceProvider,
      Provider<Gson> gsonProvider) {
    this.socketServiceProvider = socketServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ChooseMessageResponderPresenter get() {
    return newInstance(socketServiceProvider.get(), gsonProvider.get());
  }

  public static ChooseMessageResponderPresenter_Factory create(
      Provider<SocketService> socketServiceProvider, Provider<Gson> gsonProvider) {
    return new ChooseMessageResponderPresenter_Factory(socketServiceProvider, gsonProvider);
  }

  /**
   * Constructs the presenter directly, for callers that already hold both dependencies.
   */
  public static ChooseMessageResponderPresenter newInstance(SocketService socketService,
      Gson gson) {
    return new ChooseMessageResponderPresenter(socketService, gson);
  }
}
