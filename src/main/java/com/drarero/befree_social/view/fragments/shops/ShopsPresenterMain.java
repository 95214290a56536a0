/*
 * Loads one page of shops through the network API and hands the result to the attached ShopsView.
 * getShops picks one of three getShopsPage overloads by which location ids are non-zero. It runs
 * the request on the io scheduler and delivers the outcome on the Android main thread. Each
 * subscription goes into the disposables inherited from BasePresenter, so clearDisposables cancels
 * requests still in flight. attachView must have been called first, since both the view and the
 * error toast depend on it.
 */
package com.drarero.befree_social.view.fragments.shops;

import com.drarero.befree_social.entities.responses.ShopsListResponse;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

public class ShopsPresenterMain extends BasePresenter <ShopsView> {
    @Inject
    public ShopsPresenterMain(BsnApi api, PreferencesManager preferencesManager) {
        this.bsnApi = api;
        this.preferencesManager = preferencesManager;
    }

    private BsnApi bsnApi;
    private PreferencesManager preferencesManager;

    /**
     * searchQuery must not be null, since equals is called on it; an empty query is sent to the
     * API as null.
     */
    public void getShops(int page, int size, long cityId, long regionId, String searchQuery) {
        if(searchQuery.equals(""))
            searchQuery = null;

        // A non-zero regionId wins and sends both cityId and regionId. With regionId 0, a cityId
        // of 5 selects the city-only overload, and both ids at 0 request shops with no location
        // filter.
        if(regionId == 0) {
            if(cityId == 0) {
                disposables.add(bsnApi.getShopsPage(page, size, searchQuery,  preferencesManager.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<Response<ShopsListResponse>>) shopsListResponseResponse -> {
                            // Only status 200 counts as success; any other code, such as 401 or
                            // 500, shows the generic error toast instead of updating the view.
                            if(shopsListResponseResponse.code() == 200) {
                                getView().fillShopsData(shopsListResponseResponse.body().getData());
                            } else {
                                showErrorMessage();
                            }
                        }, throwable ->
                        {
                            // Errors thrown by the request are logged here and shown as the
                            // generic error message.
                            throwable.printStackTrace();
                            showErrorMessage();
                        }));
            } else {
                disposables.add(bsnApi.getShopsPage(page, size, cityId,  searchQuery,  preferencesManager.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<Response<ShopsListResponse>>) shopsListResponseResponse -> {
                            if(shopsListResponseResponse.code() == 200) {
                                getView().fillShopsData(shopsListResponseResponse.body().getData());
                            } else {
                                showErrorMessage();
                            }
                        }, throwable ->
                        {
                            throwable.printStackTrace();
                            showErrorMessage();
                        }));
            }
        } else {
            // This branch passes cityId even when it is 0, for example regionId 3 with cityId 0.
            disposables.add(bsnApi.getShopsPage(page, size, cityId, regionId, searchQuery,  preferencesManager.getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<Response<ShopsListResponse>>) shopsListResponseResponse -> {
                        if(shopsListResponseResponse.code() == 200) {
                            getView().fillShopsData(shopsListResponseResponse.body().getData());
                        } else
                            showErrorMessage();
                    }, throwable ->
                    {
                        throwable.printStackTrace();
                        showErrorMessage();
                    }));
        }
    }
}
