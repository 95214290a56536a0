/*
 * Fetches pages of cities from BsnApi with the token from PreferencesManager on the io scheduler,
 * and hands each successful page to the attached CitiesView on the main thread. Both overloads
 * build the same chain and differ only in whether a filter string is sent. Each subscription is
 * kept in disposables, and the success callback calls getView(), so a view must be attached when a
 * response arrives.
 */
package com.drarero.befree_social.view.activity.fliter.cities;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class CitiesPresenter extends BasePresenter<CitiesView> {

    private BsnApi bsnApi;
    PreferencesManager preferencesManager;

    @Inject
    public CitiesPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    /**
     * Requests one page of cities and delivers it to the view on the main thread. Only HTTP 200
     * reaches the view. Other codes and network failures show an error.
     */
    public void getCities(int page, int pagesize) {
        disposables.add(bsnApi.getCitiesPage(page, pagesize,
                preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(citiesListResponseResponse -> {
                    if (citiesListResponseResponse.code() == 200) {
                        getView().fillCitiesData(citiesListResponseResponse.body().getData());
                    } else {
                        showErrorMessage();
                    }
                }, throwable -> {
                    // Prints the stack trace and shows the same error as a non-200 reply.
                    throwable.printStackTrace();
                    showErrorMessage();
                }));
    }

    /**
     * Same flow as the two-argument overload, but it passes the search text so the server returns
     * only matching cities. The activity uses it whenever the query is not empty.
     */
    public void getCities(int page, int pagecount, String filter) {
        disposables.add(bsnApi.getCitiesPage(page, pagecount, filter,
                preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(citiesListResponseResponse -> {
                    if (citiesListResponseResponse.code() == 200) {
                        getView().fillCitiesData(citiesListResponseResponse.body().getData());
                    } else {
                        showErrorMessage();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    showErrorMessage();
                }));
    }

}
