/*
 * Loads favorite images and removes favorites through BsnApi, sending the PreferencesManager token
 * with each call. Both requests run on the io scheduler and deliver on the main thread, and their
 * subscriptions are added to the inherited disposables container.
 */
package com.drarero.befree_social.view.fragments.favorites.photos;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class PhotosPresenter extends BasePresenter<PhotosView> {
    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;

    @Inject
    public PhotosPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    public void getPhotos() {
        // The IMAGE type selects photos; the result goes straight to the view, and errors are only
        // printed.
        disposables.add(bsnApi.getFavoritePhotos("IMAGE", preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringBaseResponse -> {
                    getView().setPhotos(stringBaseResponse.getData());
                }, Throwable::printStackTrace));
    }

    public void deletePhoto(Long id) {
        // The reply is ignored, so the view is never told whether the removal succeeded.
        disposables.add(bsnApi.setUnfavorite(id, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {}, Throwable::printStackTrace));
    }
}
