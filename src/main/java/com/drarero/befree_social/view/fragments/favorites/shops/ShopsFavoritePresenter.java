/*
 * Fetches the current user with the stored token on an IO thread, saves the user's id and
 * department id in preferences, then hands the user to the attached view on the main thread. The
 * subscription is added to the disposables held by BasePresenter, and errors are only printed.
 */
package com.drarero.befree_social.view.fragments.favorites.shops;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ShopsFavoritePresenter extends BasePresenter<ShopsFavoriteView> {

    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;

    @Inject
    public ShopsFavoritePresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    public void requestProfileData() {
        disposables.add(
                bsnApi.getCurrentUser(preferencesManager.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // The callback expects a body with data and a department, and a
                            // missing one throws inside it and reaches the print-only error
                            // handler.
                            preferencesManager.saveUserId(response.body().getData().getId());
                            preferencesManager.saveUserDepartmentId(response.body().getData().getUserDepartment().getId());
                            getView().fillUserProfile(response.body().getData());
                        }, Throwable::printStackTrace)
        );
    }

}
