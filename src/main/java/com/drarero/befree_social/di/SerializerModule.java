/*
 * Provides a Gson built from an unconfigured GsonBuilder, so it has default settings, for every
 * injection point that needs Gson.
 */
package com.drarero.befree_social.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

@Module
public class SerializerModule {

    @Provides
    public Gson provideApiGson(){
        return new GsonBuilder()
                .create();
    }
}
