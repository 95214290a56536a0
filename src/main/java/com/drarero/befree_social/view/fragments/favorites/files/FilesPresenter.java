/*
 * Calls BsnApi for the favorite files screen. getFiles requests favorites with the argument FILE
 * and passes the returned data to the view. deleteFile sends an unfavorite request by id. Both run
 * on the io scheduler, deliver on the main thread, and add their subscription to the inherited
 * disposables.
 */
package com.drarero.befree_social.view.fragments.favorites.files;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class FilesPresenter extends BasePresenter<FilesView> {
    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;

    @Inject
    public FilesPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    public void getFiles() {
        // Errors are only printed, so after a failure the view keeps whatever it was already
        // showing.
        disposables.add(bsnApi.getFavoritePhotos("FILE",preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    getView().setFiles(response.getData());
                }, Throwable::printStackTrace));
    }

    public void deleteFile(Long favoriteContentId) {
        // The success handler is empty. The fragment has already removed the row before this
        // request starts, and a failure is only printed.
        disposables.add(bsnApi.setUnfavorite(favoriteContentId, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, Throwable::printStackTrace));
    }
}
