package com.drarero.befree_social.di;

import android.content.Context;

import com.google.gson.Gson;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.Module;
import dagger.Provides;

@Module
public class PrefManagerModule {

    /**
     * Not scoped: every call wraps the same "Main" preferences file in a new PreferencesManager.
     */
    @Provides
    public PreferencesManager providePrefManager(Context context, Gson gson) {
        return new PreferencesManager(context, gson);
    }
}
