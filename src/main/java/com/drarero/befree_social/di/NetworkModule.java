package com.drarero.befree_social.di;

import com.google.gson.Gson;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

    /**
     * Not scoped: the REST clients and the chat socket each get a client of their own.
     */
    @Provides
    public OkHttpClient provideOkhttpClient() {
        return new OkHttpClient();
    }

    /**
     * The base URL is read from the preferences on every call, so a stored BASE_URL takes effect for
     * the next API client without a restart.
     */
    @Provides
    public Retrofit provideRetrofitRxApi(PreferencesManager preferencesManager,
                                         OkHttpClient okHttpClient,
                                         Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(preferencesManager.getBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    public BsnApi provideBsnApi(Retrofit retrofit) {
        return retrofit.create(BsnApi.class);
    }
}
