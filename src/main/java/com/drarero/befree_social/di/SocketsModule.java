/*
 * Builds the SocketService for the graph from the preferences manager, HTTP client, BsnApi and
 * Gson.
 */
package com.drarero.befree_social.di;

import com.google.gson.Gson;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.network.sockets.SocketService;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.Module;
import dagger.Provides;
import dagger.Reusable;

import okhttp3.OkHttpClient;

@Module
public class SocketsModule {

    @Reusable
    @Provides
    public SocketService provideSocketService(PreferencesManager prefsManager,
                                              OkHttpClient okHttpClient,
                                              BsnApi bsnApi,
                                              Gson gson){
        // The object returned by createService, not the bare new SocketService, is what gets
        // injected; note that its argument order differs from this method's parameters.
        return new SocketService()
                .createService(bsnApi, okHttpClient, gson, prefsManager);
    }
}
