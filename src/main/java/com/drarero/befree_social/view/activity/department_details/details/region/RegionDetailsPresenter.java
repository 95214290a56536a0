/*
 * Loads a region's shops and a department's users through BsnApi, sending the token stored in
 * PreferencesManager. Each request runs on the IO scheduler and reports back on the main thread,
 * and each subscription is added to the inherited disposables. Results go to the view's
 * fillShopsData or setUsers; a bad response or a thrown error calls showErrorMessage.
 */
package com.drarero.befree_social.view.activity.department_details.details.region;

import com.drarero.befree_social.entities.responses.ShopsListResponse;
import com.drarero.befree_social.entities.responses.UsersListResponse;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

public class RegionDetailsPresenter extends BasePresenter<RegionDetailsView> {
    private final BsnApi bsnApi;
    PreferencesManager preferencesManager;
    @Inject
    public RegionDetailsPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    public void getShops(int page, int size, long city, long region, String query) {
        // An empty query is sent as null: "" gives search null and "abc" gives "abc". A null query
        // throws at equals.
        String search = null;
        if(!query.equals("")){
            search = query;
        }
        disposables.add(bsnApi.getShopsPage(page,size,city,region,search,preferencesManager.getToken())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Response<ShopsListResponse>>() {
            @Override
            public void accept(Response<ShopsListResponse> response) {
                // Only status 200 fills the list; any other status shows an error. A network
                // failure is logged and also shows an error.
                if(response.code()==200)
                getView().fillShopsData(response.body().getData());
                else
                    showErrorMessage();

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // The stack trace is printed before the error is shown.
                throwable.printStackTrace();
                showErrorMessage();
            }
        }));
    }

    /**
     * The page size is fixed at 100 users.
     */
    public void getUsers(int page, Long department) {
        disposables.add(bsnApi.getDepartmentUsers(department,page,100,preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<UsersListResponse>>() {
                    @Override
                    public void accept(Response<UsersListResponse> response) {
                        // Unlike getShops, any 2xx status with a non-null body counts as success
                        // here.
                        if (response.isSuccessful() && response.body() != null)
                            getView().setUsers(response.body().getData().getElements());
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
