/*
 * Loads pages of department regions from BsnApi, with or without a search query, and passes each
 * successful page to the attached RegionsView. Both requests send the stored token, run on the io
 * scheduler and deliver on the main thread, so the view can update widgets directly. Each
 * subscription goes into the inherited disposables container.
 */
package com.drarero.befree_social.view.activity.fliter.regions;

import com.drarero.befree_social.entities.responses.DepartmentsListResponse;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

public class RegionsPresenter extends BasePresenter<RegionsView> {

    private BsnApi bsnApi;
    private PreferencesManager preferencesManager;

    @Inject
    public RegionsPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    /**
     * Only an HTTP 200 reaches the view. Other codes go to showErrorMessage, and thrown errors are
     * printed and also go to showErrorMessage.
     */
    public void getDepartmentRegions(int page, int size) {
        // The token is read when the request is built, not when it is sent.
        disposables.add(bsnApi.getDepartmentRegionsPage(page, size, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<DepartmentsListResponse>>() {
                               @Override
                               public void accept(Response<DepartmentsListResponse> response) {
                                   // Reads the body only on 200. Other codes, including other 2xx
                                   // codes, take the error path.
                                   if (response.code() == 200)
                                       getView().fillRegionsData(response.body().getData());
                                   else
                                       showErrorMessage();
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

    /**
     * Follows the same flow as getDepartmentRegions but passes the query to an overload of the
     * endpoint that filters the pages.
     */
    public void getDepartmentRegionsSearch(int page, int size, String query) {
        disposables.add(bsnApi.getDepartmentRegionsPage(page, size, query,
                preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<DepartmentsListResponse>>() {
                               @Override
                               public void accept(Response<DepartmentsListResponse> response) {
                                   // As in getDepartmentRegions, only 200 reaches fillRegionsData.
                                   if (response.code() == 200) {
                                       getView().fillRegionsData(response.body().getData());
                                       disposables.clear();
                                   } else
                                       showErrorMessage();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // A failed request shows the error message, and the screen's
                                // paging state stays as it was.
                                throwable.printStackTrace();
                                showErrorMessage();
                            }
                        }));
    }

}
