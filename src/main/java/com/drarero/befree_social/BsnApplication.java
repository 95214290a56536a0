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

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        appComponent.inject(this);
    }
}
