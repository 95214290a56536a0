package com.drarero.befree_social.view.activity.photoreport;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

import javax.inject.Inject;

/**
 * Loads one photo report with its categories, deletes it, and likes or unlikes the report and its
 * images. Every result comes back on the main thread.
 */
public class PhotoreportPresenter extends BasePresenter<PhotoreportView> {

    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;
    /**
     * The report load is held apart from disposables, so the screen can cancel it on pause
     * without dropping a like or a delete on the way.
     */
    private Disposable photoreportDisposable;

    @Inject
    public PhotoreportPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    public long getUserId() {
        return preferencesManager.getUserId();
    }

    /**
     * A new load cancels the one still pending. Only a 200 passes the report on; a timeout closes
     * the screen.
     */
    public void getPhotoreport(Long photoreportId) {
        clearPhotoreportDisposable();
        photoreportDisposable = bsnApi.getPhotoreport(preferencesManager.getToken(), photoreportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200 && response.body() != null) {
                        getView().setPhotoreport(response.body().getData());
                    } else showErrorMessage();
                }, throwable -> {
                    throwable.printStackTrace();
                    if (throwable instanceof SocketTimeoutException) {
                        getView().showTimeoutAndClose();
                    }
                });
    }

    public void clearPhotoreportDisposable() {
        if (photoreportDisposable != null) {
            photoreportDisposable.dispose();
        }
    }

    public void getCategoriesList() {
        disposables.add(bsnApi.getPhotoreportCategories(preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A response without a body leaves the categories unchanged.
                    if (response.body() != null)
                        getView().fillReportCategories(response.body().getData().getPhotoReportCategory());
                }, Throwable::printStackTrace));
    }

    public void deletePhotoreport(Long photoreportId) {
        disposables.add(bsnApi.deletePhotoreport(preferencesManager.getToken(), photoreportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        getView().onPhotoreportDelete();
                    } else showErrorMessage();
                }, Throwable::printStackTrace));
    }

    /**
     * The report is loaded again after the like, so the header shows the new count and state.
     */
    public void setPostLiked(Long photoreportId) {
        disposables.add(bsnApi.setPhotoreportLiked(photoreportId, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        getPhotoreport(photoreportId);
                    } else showErrorMessage();
                }, Throwable::printStackTrace));
    }

    public void setPostUnliked(Long photoreportId) {
        disposables.add(bsnApi.setPhotoreportUnliked(photoreportId, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        getPhotoreport(photoreportId);
                    } else showErrorMessage();
                }, Throwable::printStackTrace));
    }

    /**
     * category and position name the photo in the screen's list, which is updated only after a 200.
     */
    public void setImageLiked(Long imageId, String category, int position) {
        disposables.add(bsnApi.likeImage(imageId, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) getView().refreshLikedPhoto(category, position, true);
                    else showErrorMessage();
                }, Throwable::printStackTrace));
    }

    public void setImageUnliked(Long imageId, String category, int position) {
        disposables.add(bsnApi.unlikeImage(imageId, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) getView().refreshLikedPhoto(category, position, false);
                    else showErrorMessage();
                }, Throwable::printStackTrace));
    }
}
