/*
 * Loads a page of shops for a region and hands the result to the attached ShopsPickerView.
 * getShops runs the API call on the io scheduler and delivers the result on the Android main
 * thread, so setShops can update views. The subscription is added to the shared disposables. A 200
 * response passes its data to the view. Any other status, or an error, shows the error message.
 */
package com.drarero.befree_social.view.activity.shopspicker;

import com.drarero.befree_social.entities.responses.ShopsListResponse;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

public class ShopsPickerPresenter extends BasePresenter<ShopsPickerView> {

    private BsnApi bsnApi;
    private PreferencesManager preferencesManager;

    @Inject
    public ShopsPickerPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    /**
     * Callers pass a zero-based page: ShopsPickerActivity's first call sends page 0 with size 20.
     */
    public void getShops(int page, int size, long region) {
        // The token comes from preferencesManager, so every request carries the current user's
        // token.
        disposables.add(bsnApi.getShopsPage(page, size, 0, region,"", preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ShopsListResponse>>() {
                    @Override
                    public void accept(Response<ShopsListResponse> shopsListResponseResponse) {
                        // Only HTTP 200 reaches the view, and any other status shows an error
                        // message. Network failures print a stack trace and also show an error
                        // message.
                        if (shopsListResponseResponse.code() == 200)
                            getView().setShops(shopsListResponseResponse.body().getData());
                        else
                            showErrorMessage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        showErrorMessage();
                    }
                }));
    }
}
