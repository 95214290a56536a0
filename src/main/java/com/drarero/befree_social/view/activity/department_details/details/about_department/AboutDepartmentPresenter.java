/*
 * Loads one department's details from the server for the about screen. getDepartment runs the
 * request on the IO scheduler, moves the result to the main thread and hands its data to the
 * attached view's fillDepartment. The subscription goes into the disposables inherited from
 * BasePresenter, so a view must be attached before the call.
 */
package com.drarero.befree_social.view.activity.department_details.details.about_department;

import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.entities.responses.BaseResponse;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AboutDepartmentPresenter extends BasePresenter<AboutDepartmentView> {

    private final PreferencesManager preferencesManager;
    private final BsnApi bsnApi;

    @Inject
    public AboutDepartmentPresenter(final BsnApi bsnApi, final PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    public void getDepartment(final Department department) {
        // Only the department's id and the stored token are sent; the reply's data is passed to
        // fillDepartment, so Shop must be assignable to Department.
        disposables.add(bsnApi.getShopDetails(department.getId(), preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<Shop>>() {
                    @Override
                    public void accept(BaseResponse<Shop> departmentsListResponseResponse) {
                        // Runs on the main thread because of observeOn, so the view can update its
                        // labels directly.
                        getView().fillDepartment(departmentsListResponseResponse.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure only the stack trace is printed and the view keeps the values
                        // it already shows.
                        throwable.printStackTrace();
                    }
                }));
    }

}
