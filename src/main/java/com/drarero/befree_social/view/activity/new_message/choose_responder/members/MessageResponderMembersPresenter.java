/*
 * Fetches one page of checkable users for the fragment. getUsers sends the page, the size, the
 * stored token and the department, name and surname from the filter request. The call runs on an
 * io thread and its result is delivered on the main thread. A successful answer passes that page's
 * users, its page number and the total page count to fillUsersData.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.members;

import com.drarero.befree_social.entities.pojo.UserCheckable;
import com.drarero.befree_social.entities.requests.UserFilterRequest;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class MessageResponderMembersPresenter extends BasePresenter<MessageResponderMembersView> {
    
    private static final String TAG = "WS!";
    private BsnApi bsnApi;
    private PreferencesManager preferencesManager;
    
    @Inject
    public MessageResponderMembersPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }
    
    public void getUsers(int page, int size, UserFilterRequest request){
        // Each call adds its subscription to the shared disposables, which the fragment clears
        // before every request and when its view is destroyed.
        disposables.add(bsnApi.getCheckableUsers(page,size,preferencesManager.getToken(),request.getDepartment(),request.getName(),request.getSurname())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only HTTP 200 counts as success. Other codes show an error, and network
                    // failures are printed and show an error.
                    if (response.code() == 200) {
                        List<UserCheckable> checkables = response.body().getData().getElements();
                        getView().fillUsersData(checkables,response.body().getData().getPage(),response.body().getData().getTotalPages());
                        // After a successful delivery, the disposables are cleared.
                        clearDisposables();
                    } else showErrorMessage();
                },throwable -> {
                    throwable.printStackTrace();
                    showErrorMessage();
                }));
    }
}
