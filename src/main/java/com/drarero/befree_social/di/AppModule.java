package com.drarero.befree_social.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private final Context context;

    /**
     * BsnApplication passes itself, so every Context in the graph is the application context.
     */
    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideApplicationContext() {
        return context;
    }
}
