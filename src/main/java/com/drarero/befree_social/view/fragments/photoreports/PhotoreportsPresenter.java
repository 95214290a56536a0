/*
 * Loads report pages from the server for the list screen and passes them to its view.
 * getPhotoreportsWithFilters sends one paged request with the user's token and the region, city
 * and shop ids, runs it on the io scheduler and delivers the reply on the main thread.
 * getFavPhotoreports first fetches the current user, then sends one such request per favourite
 * shop, so the view gets several fillPhotoreports calls for one page. Failures and non-200 replies
 * end in showErrorMessage.
 */
package com.drarero.befree_social.view.fragments.photoreports;

import androidx.annotation.NonNull;

import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.entities.requests.PhotoreportsRequest;
import com.drarero.befree_social.entities.responses.PhotoreportListResponse;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

public class PhotoreportsPresenter extends BasePresenter<PhotoreportsView> {

    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;

    @Inject
    public PhotoreportsPresenter(@NonNull BsnApi bsnApi,
                                 @NonNull PreferencesManager preferencesManager) {
        super();
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    public void getPhotoreportsWithFilters(PhotoreportsRequest request) {
        // The request's getters are read here, when the call is built, so later changes to the
        // same request do not affect this call. The subscription is kept in the inherited
        // disposables.
        disposables.add(bsnApi.getPhotoreportsWithFilters(preferencesManager.getToken(),
                        request.getPage(), request.getRegionId(), request.getCityId(), request.getShopId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Response<PhotoreportListResponse>>() {
                            @Override
                            public void accept(Response<PhotoreportListResponse> response) {
                                // Only a 200 passes data on, and its body is assumed non-null.
                                // Other codes show an error. Thrown errors are printed and also
                                // show an error.
                                if (response.code() == 200) {
                                    getView().fillPhotoreports(response.body().getData().getTotalPages(),
                                            response.body().getData().getElements());
                                } else {
                                    // A non-200 reply passes no data, so the view's list and
                                    // paging state stay unchanged.
                                    showErrorMessage();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                throwable.printStackTrace();
                                showErrorMessage();
                            }
                        }));
    }

    public void getFavPhotoreports(PhotoreportsRequest request ) {
        disposables.add(bsnApi.getCurrentUser(preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() != 200) {
                        showErrorMessage();
                        return;
                    }
                    // With no favourite shops the loop sends nothing and fillPhotoreports is never
                    // called, so the list is not touched.
                    Shop[] shops = response.body().getData().getFavoriteShops();
                    // One request per favourite shop
                    for (Shop shop : shops) {
                        // The shared request takes each shop id in turn and ends with the last
                        // one. Each call still carries its own id because
                        // getPhotoreportsWithFilters reads it at once.
                        request.setShopId(shop.getId());
                        getPhotoreportsWithFilters(request);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    showErrorMessage();
                }));
    }

}
