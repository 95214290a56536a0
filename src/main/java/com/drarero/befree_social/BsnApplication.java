package com.drarero.befree_social;

import android.app.Application;

import com.drarero.befree_social.di.AppComponent;
import com.drarero.befree_social.di.AppModule;
import com.drarero.befree_social.di.DaggerAppComponent;

public class BsnApplication extends Application {

    /**
     * Built once in onCreate, before any screen or service is created, and read by each of them to
     * inject itself.
     */
    public static AppComponent appComponent;

    /**
     * Set in onCreate, so that static code (PreferencesManager.getMediaUrl) reads the "Main"
     * preferences.
     */
    public static BsnApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        appComponent.inject(this);
    }
}
