/*
 * Loads a department's groups, regions and members from BsnApi and hands each list to the attached
 * view. Every request is subscribed on the io scheduler, observed on the main thread and added to
 * the inherited disposables. Groups and regions share one endpoint, told apart by the "GROUP" or
 * "REGION" type string; members use a separate endpoint. A non-successful response, a null body or
 * a thrown error all end in showErrorMessage, and then the view is not called at all.
 */
package com.drarero.befree_social.view.activity.department_details;

import com.drarero.befree_social.entities.responses.DepartmentsListResponse;
import com.drarero.befree_social.entities.responses.UsersListResponse;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

public class DepartmentDetailsPresenter extends BasePresenter<DepartmentDetailsView>{

    private final BsnApi bsnApi;
    /**
     * The token is read from it on every request, so a token changed between calls is picked up by
     * the next request.
     */
    PreferencesManager preferencesManager;

    @Inject
    public DepartmentDetailsPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    public void getGroups(int page, Long departmentId) {
        // Passes 100 where getDepartmentRegions passes 20; apart from that and the type string,
        // the two calls are identical.
        disposables.add(bsnApi.getDepartmentDetails(departmentId, page, 100, "GROUP", preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<DepartmentsListResponse>>() {
                    @Override
                    public void accept(Response<DepartmentsListResponse> departmentsListResponse) throws Exception {
                        // The view receives only the elements of that page. A failed answer
                        // shows an error, and the section stays as the layout left it.
                        if (departmentsListResponse.isSuccessful() && departmentsListResponse.body() != null)
                            getView().setGroups(departmentsListResponse.body().getData().getElements());
                        else
                            showErrorMessage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors thrown by the call, such as network failures, land here instead
                        // of the success consumer, which only sees answers that actually arrived.
                        throwable.printStackTrace();
                        showErrorMessage();
                    }
                }));
    }

    public void getUsers(int page, Long departmentId) {
        // Also passes 100, and needs no type string because members have their own endpoint.
        disposables.add(bsnApi.getDepartmentUsers(departmentId, page, 100, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<UsersListResponse>>() {
                    @Override
                    public void accept(Response<UsersListResponse> usersListResponse) throws Exception {
                        // An HTTP error status counts as not successful and takes the else branch,
                        // so only a 2xx answer with a body reaches setUsers.
                        if (usersListResponse.isSuccessful() && usersListResponse.body() != null)
                            getView().setUsers(usersListResponse.body().getData().getElements());
                        else
                            showErrorMessage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        showErrorMessage();
                    }
                }));
    }

    public void getDepartmentRegions(int page, Long departmentId) {
        // With 20 here, a single call yields at most 20 regions when the server honours it; the
        // screen asks only for page 0.
        disposables.add(bsnApi.getDepartmentDetails(departmentId, page, 20, "REGION", preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<DepartmentsListResponse>>() {
                    @Override
                    public void accept(Response<DepartmentsListResponse> departmentsListResponse) throws Exception {
                        // Same pattern as getGroups: only a successful answer with a body reaches
                        // setRegions, and only that page's elements.
                        if (departmentsListResponse.isSuccessful() && departmentsListResponse.body() != null)
                            getView().setRegions(departmentsListResponse.body().getData().getElements());
                        else
                            showErrorMessage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        showErrorMessage();
                    }
                }));
    }
}
