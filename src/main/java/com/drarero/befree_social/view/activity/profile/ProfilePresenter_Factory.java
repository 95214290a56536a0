/*
 * Dagger factory for ProfilePresenter that keeps one provider for each of its four constructor
 * dependencies: BsnApi, PreferencesManager, SocketService and Gson. get() resolves all four in
 * that order and passes them to newInstance, which calls the constructor. create() only wraps the
 * providers, and newInstance can also be used with dependencies already in hand.
 */
package com.drarero.befree_social.view.activity.profile;

import com.google.gson.Gson;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.network.sockets.SocketService;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
    private final Provider<BsnApi> bsnApiProvider;

    private final Provider<PreferencesManager> preferencesManagerProvider;

    private final Provider<SocketService> socketServiceProvider;

    private final Provider<Gson> gsonProvider;

    public ProfilePresenter_Factory(Provider<BsnApi> bsnApiProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<SocketService> socketServiceProvider, Provider<Gson> gsonProvider) {
        this.bsnApiProvider = bsnApiProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.socketServiceProvider = socketServiceProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public ProfilePresenter get() {
        // Each get() yields a new presenter. The argument order must match the ProfilePresenter
        // constructor, so a change there needs the same change here.
        return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get(), socketServiceProvider.get(), gsonProvider.get());
    }

    public static ProfilePresenter_Factory create(Provider<BsnApi> bsnApiProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<SocketService> socketServiceProvider, Provider<Gson> gsonProvider) {
        return new ProfilePresenter_Factory(bsnApiProvider, preferencesManagerProvider, socketServiceProvider, gsonProvider);
    }

    public static ProfilePresenter newInstance(BsnApi bsnApi, PreferencesManager preferencesManager, SocketService socketService, Gson gson) {
        return new ProfilePresenter(bsnApi, preferencesManager, socketService, gson);
    }
}
