/*
 * Loads department, group and region pages from the API on an IO thread and passes each decoded
 * response to the view on the main thread. All three requests use a page size of 20 and the stored
 * token, and they differ by a type string. Each subscription goes into the shared disposables,
 * which the activity clears when it switches lists. The error path is the same in all three
 * methods.
 */
package com.drarero.befree_social.view.activity.choose_category;

import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ChooseCategoriesPresenter extends BasePresenter<ChooseCategoriesView> {
    private static final String TAG = "ChooseCategoriesPres";

    @Inject
    public ChooseCategoriesPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    private final BsnApi bsnApi;
    PreferencesManager preferencesManager;

    /**
     * "DEPT" selects the top-level list. Errors are printed and shown, the view gets no call and
     * its page counters stay where they were.
     */
    public void getDepartments(int page) {
        disposables.add(bsnApi.getDepartmentsPage(page, 20, "DEPT", preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dlr -> {
                    getView().fillDepartmentsData(dlr.body().getData());
                }, throwable -> {
                    throwable.printStackTrace();
                    showErrorMessage();
                }));
    }

    /**
     * "GROUP" lists a department's groups. The department is passed back with the result so the
     * view can add it to the rows and check its regions flag.
     */
    public void getGroups(int page, Department department){
        disposables.add(bsnApi.getDepartmentDetails(department.getId(), page,20,"GROUP", preferencesManager.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(dlr -> {
                getView().fillGroupsData(dlr.body().getData(), department);
                }, throwable -> {
                    throwable.printStackTrace();
                    showErrorMessage();
                }));
    }

    /**
     * "REGION" lists the department's regions. Only the response reaches the view, so
     * fillRegionsData does not know which department it belongs to.
     */
    public void getDepartmentRegions(int page, Department department){
        disposables.add(bsnApi.getDepartmentDetails(department.getId(), page,20, "REGION", preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dlr -> {
                    getView().fillRegionsData(dlr.body().getData());
                }, throwable -> {
                    throwable.printStackTrace();
                    showErrorMessage();
                }));
    }

}
