/*
 * Loads pages of departments, groups, regions or shops from the API and passes each successful
 * page to the view through fillRegionsData. Every method builds one request carrying the stored
 * token, runs it on the IO scheduler, delivers the result on the Android main thread, and adds the
 * subscription to the inherited disposables. A 200 status hands the response body's data to the
 * view; any other status, or a thrown error, calls showErrorMessage instead. The department and
 * region paths call clearDisposables once the view is filled, while getRegionShops leaves its
 * subscription in place. The view must be attached when a result arrives, since getView() is used
 * directly.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.departments;

import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.responses.DepartmentsListResponse;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

public class MessageResponderDepartmentsPresenter extends BasePresenter<MessageResponderDepartmentsView> {

    /**
     * Both dependencies come in through the injected constructor and are read on every request:
     * the API builds the call and the preferences manager supplies the token.
     */
    private BsnApi bsnApi;
    private PreferencesManager preferencesManager;

    /**
     * Dagger builds the presenter through this constructor, via
     * MessageResponderDepartmentsPresenter_Factory.
     */
    @Inject
    public MessageResponderDepartmentsPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    /**
     * Top-level "DEPT" listing with a caller-chosen page size. An empty search string selects the
     * API overload without a search argument; any other value is passed on as a filter. For
     * example, search "" requests getDepartmentsPage(page, size, "DEPT", token), while search
     * "abc" adds "abc" before the token. search must not be null, because equals is called on it.
     */
    public void getDepartmentRegions(int page, int size, String search) {
        if (search.equals("")) {
            disposables.add(bsnApi.getDepartmentsPage(page, size, "DEPT", preferencesManager.getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Response<DepartmentsListResponse>>() {
                        @Override
                        public void accept(Response<DepartmentsListResponse> departmentsListResponseResponse) {
                            // Only exactly 200 counts as success; other 2xx codes such as 204 take
                            // the error branch.
                            if (departmentsListResponseResponse.code() == 200) {
                                getView().fillRegionsData(departmentsListResponseResponse.body().getData());
                                // clearDisposables runs only after the view has been filled, so a
                                // failed request leaves its subscription in the composite.
                                clearDisposables();
                            } else {
                                showErrorMessage();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Transport failures are printed and the error message is shown.
                            throwable.printStackTrace();
                            showErrorMessage();
                        }
                    }));
        } else {
            // Same handling as the branch above. The only difference is the extra search argument,
            // which selects the filtering overload.
            disposables.add(bsnApi.getDepartmentsPage(page, size, "DEPT", search, preferencesManager.getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Response<DepartmentsListResponse>>() {
                        @Override
                        public void accept(Response<DepartmentsListResponse> departmentsListResponseResponse) {
                            if (departmentsListResponseResponse.code() == 200) {
                                getView().fillRegionsData(departmentsListResponseResponse.body().getData());
                                clearDisposables();
                            } else {
                                showErrorMessage();
                            }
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

    /**
     * "GROUP" children of the given department, with a fixed page size of 20. Any status other
     * than 200 shows the error message.
     */
    public void getGroups(int page, Department department) {
        // Unlike the top-level listing, this asks for children of one department by its id, using
        // getDepartmentDetails. The caller supplies only the page number.
        disposables.add(bsnApi.getDepartmentDetails(department.getId(), page, 20, "GROUP", preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<DepartmentsListResponse>>() {
                    @Override
                    public void accept(Response<DepartmentsListResponse> departmentsListResponseResponse) {
                        if (departmentsListResponseResponse.code() == 200) {
                            getView().fillRegionsData(departmentsListResponseResponse.body().getData());
                            clearDisposables();
                        } else {
                            showErrorMessage();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        showErrorMessage();
                    }
                }));
    }

    /**
     * Overload chosen by its parameter types. It requests "REGION" children of the given
     * department through getDepartmentDetails, 20 per page, and handles the result the same way as
     * getGroups.
     */
    public void getDepartmentRegions(int page, Department department) {
        disposables.add(bsnApi.getDepartmentDetails(department.getId(), page, 20, "REGION", preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<DepartmentsListResponse>>() {
                    @Override
                    public void accept(Response<DepartmentsListResponse> departmentsListResponseResponse) {
                        if (departmentsListResponseResponse.code() == 200) {
                            getView().fillRegionsData(departmentsListResponseResponse.body().getData());
                            clearDisposables();
                        } else {
                            showErrorMessage();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        showErrorMessage();
                    }
                }));
    }

    public void getRegionShops(int page, Department region) {
        // Shops of one region, looked up by the region's id, 20 per page, with an empty string in
        // the fourth position. The response is read as a DepartmentsListResponse like the others.
        disposables.add(bsnApi.getRegionShopsPage(page, 20, region.getId(), "", preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<DepartmentsListResponse>>() {
                    @Override
                    public void accept(Response<DepartmentsListResponse> shopsListResponseResponse) {
                        if (shopsListResponseResponse.code() == 200) {
                            // This success path fills the view without calling clearDisposables,
                            // so the subscription stays in disposables until it is cleared
                            // elsewhere.
                            getView().fillRegionsData(shopsListResponseResponse.body().getData());
                        } else {
                            showErrorMessage();
                        }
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
