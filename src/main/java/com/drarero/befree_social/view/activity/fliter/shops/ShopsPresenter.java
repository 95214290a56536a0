/*
 * Loads one page of shops from BsnApi on the io scheduler and delivers it on the main thread to
 * the attached ShopsView. getShops picks one of three getShopsPage overloads, depending on which
 * of region and city is nonzero, and each call passes an empty string and the stored token. An
 * HTTP 200 response passes the body's data to fillShopsData. Any other status or error leads to
 * showErrorMessage. Every subscription goes into the inherited disposables collection.
 */
package com.drarero.befree_social.view.activity.fliter.shops;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ShopsPresenter extends BasePresenter<ShopsView> {

    private BsnApi bsnApi;
    private PreferencesManager preferencesManager;

    @Inject
    public ShopsPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    public void getShops(int page, int items, long city, long region) {

        // Example: region 5 with city 0 still takes this branch and sends city 0. City 7 with
        // region 0 uses the city overload, and 0 for both asks for unfiltered shops.
        if (region != 0) {
            disposables.add(bsnApi.getShopsPage(page, items, city, region, "", preferencesManager.getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                                if (response.code() == 200) {
                                    // The result reaches the screen only on status 200, so a
                                    // failed page leaves the adapter and the activity's page
                                    // counters as they were.
                                    getView().fillShopsData(response.body().getData());
                                } else {
                                    showErrorMessage();
                                }

                            }
                            , throwable -> {
                                // Network failures are logged and shown as an error message, and
                                // the page counter does not move.
                                throwable.printStackTrace();
                                showErrorMessage();
                            }));
        } else {
            // A nonzero city without a region sends the city filter only.
            if (city != 0)
                disposables.add(bsnApi.getShopsPage(page, items, city, "", preferencesManager.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                    if (response.code() == 200) {
                                        getView().fillShopsData(response.body().getData());
                                    } else {
                                        showErrorMessage();
                                    }

                                }
                                , throwable -> {
                                    // Same error handling as the region branch.
                                    throwable.printStackTrace();
                                    showErrorMessage();
                                }));
            else
                disposables.add(bsnApi.getShopsPage(page, items, "", preferencesManager.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                    if (response.code() == 200) {
                                        getView().fillShopsData(response.body().getData());
                                    } else {
                                        showErrorMessage();
                                    }

                                }
                                , throwable -> {
                                    throwable.printStackTrace();
                                    showErrorMessage();
                                }));
        }

    }
}
