/*
 * Dagger factory for PostPresenter. It keeps one provider for each constructor dependency. On each
 * get() it pulls a BsnApi and a PreferencesManager from them and hands both to the constructor
 * through newInstance. create() only wraps two providers in a factory, and newInstance() builds a
 * presenter directly from dependencies already in hand.
 */
package com.drarero.befree_social.view.activity.post;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostPresenter_Factory implements Factory<PostPresenter> {
    private final Provider<BsnApi> bsnApiProvider;

    private final Provider<PreferencesManager> preferencesManagerProvider;

    public PostPresenter_Factory(Provider<BsnApi> bsnApiProvider, Provider<PreferencesManager> preferencesManagerProvider) {
        this.bsnApiProvider = bsnApiProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    @Override
    public PostPresenter get() {
        // Each call asks both providers again, so whether instances are shared depends on the
        // providers' scope, not on this factory.
        return newInstance(bsnApiProvider.get(), preferencesManagerProvider.get());
    }

    public static PostPresenter_Factory create(Provider<BsnApi> bsnApiProvider, Provider<PreferencesManager> preferencesManagerProvider) {
        return new PostPresenter_Factory(bsnApiProvider, preferencesManagerProvider);
    }

    public static PostPresenter newInstance(BsnApi bsnApi, PreferencesManager preferencesManager) {
        return new PostPresenter(bsnApi, preferencesManager);
    }
}
